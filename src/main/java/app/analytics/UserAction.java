package app.analytics;

import analytics.events.AnalyticsEvent;

/** The user actions that the prompts log, as their analytics events. */
public final class UserAction {
    public static final AnalyticsEvent softForceAction = AnalyticsEvent.softForceAction;

    private UserAction() {
    }
}
