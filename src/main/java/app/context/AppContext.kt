package app.context

import analytics.events.AnalyticsEvent

/** The analytics events the content screens log, by the names the screens use. */
class AppContext private constructor() {
    /** An event's detail screen was shown. */
    val eventDetailViewed = AnalyticsEvent.contentView

    companion object {
        @JvmStatic
        val instance = AppContext()
    }
}
