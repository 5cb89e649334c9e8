package app.text

/** The longest text a log line or issue may carry; longer text is cut to it. */
object StringLimits {
    const val MAX_LENGTH = 131072

    @JvmStatic
    fun isTooLong(text: String?): Boolean = text != null && text.length > MAX_LENGTH

    @JvmStatic
    fun truncate(text: String?): String? =
        if (text != null && text.length > MAX_LENGTH) text.substring(0, MAX_LENGTH) else text
}
