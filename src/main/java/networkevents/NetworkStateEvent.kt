package networkevents

/** The device went on line or off line. */
class NetworkStateEvent {
    @JvmField
    var state: State? = null
}
