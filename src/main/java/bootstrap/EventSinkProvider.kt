package bootstrap

/** The app-state sink: foreground / background events that the screens' observers track. */
object EventSinkProvider {
    private val sink = EventChannel()

    @JvmStatic
    fun getEventSink(): EventChannel = sink
}
