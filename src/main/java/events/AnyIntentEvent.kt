package events

/** An app bus event of a search screen; [eventType] 2 tells that a popular search was opened. */
class AnyIntentEvent {
    var eventType = 0
}
