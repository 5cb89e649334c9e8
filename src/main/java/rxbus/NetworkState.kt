package rxbus

/** Whether the device currently has a network connection: network.NetworkState, under the name some screens read it by. */
typealias NetworkState = network.NetworkState
