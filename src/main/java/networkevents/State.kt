/*
 * Two values for whether the device currently has a network connection.
 */
package networkevents

enum class State {
    NETWORK_STATE_CONNECTED,
    NETWORK_STATE_NOT_CONNECTED
}
