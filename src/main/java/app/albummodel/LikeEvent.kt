package app.albummodel

/** A like or unlike of the album viewer's media at [index]; [liked] is the state before it. */
data class LikeEvent(val liked: Boolean, val index: Int)
