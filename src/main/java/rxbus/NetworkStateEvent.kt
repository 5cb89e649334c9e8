package rxbus

/** The device's connectivity changed: the one event (network.NetworkStateEvent), under the name some screens read it by. */
typealias NetworkStateEvent = network.NetworkStateEvent
