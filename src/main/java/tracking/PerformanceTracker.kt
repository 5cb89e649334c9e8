package tracking

import logging.Logger

/** Records each opening of the navigation drawer, and whether the app was online then. */
object PerformanceTracker {
    @JvmStatic
    fun onNavigationOpened(online: Boolean) {
        Logger.info("PerformanceTracker", "navigation opened, online=$online")
    }
}
