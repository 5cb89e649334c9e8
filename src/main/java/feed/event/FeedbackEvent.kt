package feed.event

/** Posted when the feedback setting changes, with an optional message. */
class FeedbackEvent {
    @JvmField
    var message: String? = null
}
