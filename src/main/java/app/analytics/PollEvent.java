/*
 * Poll event names; AnalyticsLogger passes each constant's toString to v.M.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum PollEvent {
    PollDisplayed,PollTapped;
}
