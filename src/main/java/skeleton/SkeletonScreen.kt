package skeleton

/** A list's loading placeholder, shown until its rows arrive. */
interface SkeletonScreen {
    fun hide()
}
