package app.util

object NumberUtils {

    /** True for text made only of digits (at least one). */
    @JvmStatic
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }
}
