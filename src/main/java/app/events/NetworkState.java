package app.events;

/** Connectivity as the network observers report it. */
public enum NetworkState {
    NETWORK_STATE_CONNECTED,
    NETWORK_STATE_NOT_CONNECTED
}
