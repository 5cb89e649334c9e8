package events

/** The state of the connection bar of a detail screen: connected, reconnected or disconnected. */
class ConnectionEvent {
    @JvmField
    var isConnected = false

    @JvmField
    var isReconnected = false

    @JvmField
    var isDisconnected = false
}
