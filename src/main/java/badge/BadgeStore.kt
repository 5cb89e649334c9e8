package badge

import app.config2.AppPreferences

/** The count on the notifications badge: the unread notifications that the app keeps. */
object BadgeStore {
    @JvmStatic
    fun getBadgeCount(): Int = AppPreferences.getNotificationCount()
}
