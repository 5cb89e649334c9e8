package events

/** An app event (log-out, alert launch...) with its action, whether an SDK raised it, and its type code. */
class AppEvent(
    @JvmField val action: String?,
    @JvmField val fromSdk: Boolean,
    @JvmField val type: Int
) {
    companion object {
        /** Name of the log-in status event. */
        const val loginStatus = "login_status"
    }
}
