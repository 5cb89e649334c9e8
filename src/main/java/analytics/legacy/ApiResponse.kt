package analytics.legacy

/** An analytics event as the legacy tracking path names it. */
typealias ApiResponse = analytics.events.AnalyticsEvent
