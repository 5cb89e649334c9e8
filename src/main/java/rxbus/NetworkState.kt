package rxbus

/** Whether the device currently has a network connection. */
enum class NetworkState {
    NETWORK_STATE_CONNECTED,
    NETWORK_STATE_NOT_CONNECTED
}
