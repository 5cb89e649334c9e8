package app.devicetoken

/** Constants of the connected-account screens. */
object ConnectConstants {
    /** No account connected yet. */
    @JvmField
    val defaultValue: String? = null
}
