package validation

/** Checks on texts from the server. */
object StringValidator {

    /** True for a text with something in it other than spaces, and not the word "null". */
    @JvmStatic
    fun isValidString(value: String?): Boolean =
        value != null && value.isNotBlank() && !value.equals("null", ignoreCase = true)
}
