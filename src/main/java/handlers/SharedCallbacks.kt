package handlers

/** Observer callbacks that several lists share. */
object SharedCallbacks {
    /** A list's empty state: its layout shows the empty view from the bound view model, nothing more is done. */
    @JvmField
    val EMPTY_STATE: (Any?) -> Unit = {}
}
