package common

/** The home screen's checked bottom tab, restored when the screen is rebuilt. */
object BottomTabState {
    @JvmStatic
    var selectedTabId: Int = 0
}
