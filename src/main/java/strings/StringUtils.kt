package strings

/** Text checks and joins of the site and question screens. */
object StringUtils {

    /** True for non-empty text that isn't the text "null" from a missing JSON value. */
    @JvmStatic
    fun isValidString(text: String?): Boolean = !text.isNullOrEmpty() && !text.contains("null")

    /** True for text with a character other than white space. */
    @JvmStatic
    fun isNonBlank(text: String?): Boolean = !text.isNullOrBlank()

    /** The text with the character appended. */
    @JvmStatic
    fun plusChar(text: String, c: Char): String = text + c
}
