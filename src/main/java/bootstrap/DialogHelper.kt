package bootstrap

/** The app-wide streams of base-URL checks and app-state changes. */
object DialogHelper {
    private val dismiss = EventChannel()
    private val confirm = EventChannel()

    /** Base-URL events: the e-mail and domain to verify the log-in domain for. */
    @JvmStatic
    fun dismissEvents(): EventChannel = dismiss

    /** App-state events (logging switched on and the like). */
    @JvmStatic
    fun confirmEvents(): EventChannel = confirm

    @JvmStatic
    fun getInstance(): DialogHelper = this

    /** Sends an app-state event to the subscribers of [confirmEvents]. */
    fun handle(event: Any) = confirm.publish(event)
}
