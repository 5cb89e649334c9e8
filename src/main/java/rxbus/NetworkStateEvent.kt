package rxbus

/** The device's connectivity changed; also says whether data has been synced since. */
class NetworkStateEvent {
    @JvmField
    var state: NetworkState? = null

    @JvmField
    var isDeviceConnected: Boolean = false

    @JvmField
    var isDataSynced: Boolean = false
}
