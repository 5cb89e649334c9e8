package events

/** A content was shared, as the type-2 page screen names the share event. */
typealias ShareSuccessEvent = feed.event.ShareEvent
