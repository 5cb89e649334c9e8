package network

/** Posted on the app's bus when connectivity changes. */
class NetworkStateEvent {
    @JvmField
    var state: NetworkState? = null

    @JvmField
    var isDeviceConnected: Boolean = false

    @JvmField
    var isDataSynced: Boolean = false
}
