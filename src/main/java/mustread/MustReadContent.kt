package mustread

/** The must-read message of a content, shown at the top of its detail screen. */
class MustReadContent(val message: String?) {
    /** The message as the HTML that the description view renders. */
    fun html(): String = message.orEmpty()
}
