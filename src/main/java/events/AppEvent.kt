package events

/**
 * Restarts the app at the splash screen: the log-out reason, whether an app update is due and the
 * "salesforceemail" marker are passed on when set.
 */
class AppEvent(
    @JvmField var logout: String? = null,
    @JvmField var appUpdate: Boolean = false,
    @JvmField var salesforceEmail: String? = null
) {
    companion object {
        /** Name of the log-in status event. */
        const val loginStatus = "login_status"
    }
}
