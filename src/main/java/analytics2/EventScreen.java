package analytics2;

/** The site events tab's lists reported to analytics by their names. */
@SuppressWarnings({"SpellCheckingInspection"})
public enum EventScreen {
    SiteEvent_ThisMonth, SiteEvent_Later;
}
