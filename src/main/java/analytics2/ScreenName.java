package analytics2;

/** Site screens reported to analytics by their names. */
@SuppressWarnings({"SpellCheckingInspection"})
public enum ScreenName {
    PrivateSite_Request, Site_Detail_404, Site_Members_Screen;
}
