package checks

object Checks {
    /** True when the value holds text: not null and not empty. */
    @JvmStatic
    fun verify(value: String?): Boolean = !value.isNullOrEmpty()
}
