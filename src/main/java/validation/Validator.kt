package validation

/** Checks of the type-1 log-in flow. */
object Validator {

    /** Whether a log-out is being checked; cleared when the log-in fails. */
    @JvmStatic
    var logoutCheck: Boolean = false
        private set

    @JvmStatic
    fun isValid(value: String?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun setLogoutCheck(check: Boolean) {
        logoutCheck = check
    }
}
