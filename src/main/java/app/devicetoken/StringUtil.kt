package app.devicetoken

import app.ui.AppUtils

object StringUtil {
    /** True for text that is neither empty nor "null". */
    @JvmStatic
    fun isNonEmptyString(text: String?): Boolean = AppUtils.isNonEmpty(text)

    /** A builder that starts with [text]. */
    @JvmStatic
    fun newBuilderWith(text: String?): StringBuilder = StringBuilder(text ?: "")
}
