package app.events

/** Posted on the bus when a must-read content is marked as read: [text] is its content id. */
class MarkReadEvent {
    @JvmField
    var text: String? = null

    /** Whether the content is now read. */
    @JvmField
    var flag: Boolean = false
}
