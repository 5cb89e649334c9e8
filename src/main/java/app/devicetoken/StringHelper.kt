package app.devicetoken

/** Text checks of the type-2 models. */
object StringHelper {
    /** True for a string with at least one character. */
    @JvmStatic
    fun isNonEmptyString(value: String?): Boolean = !value.isNullOrEmpty()
}
