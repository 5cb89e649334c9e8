package analytics

import android.app.Activity
import android.os.Bundle
import app.context.BaseApplication
import session.SessionManager

/** Screen views, events and user properties of app type 1, sent to the app's analytics. */
class AnalyticsManager private constructor() {

    fun logScreenView(activity: Activity, screenName: String, screenClass: String?) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", screenClass ?: activity.javaClass.simpleName)
        logEvent("screen_view", bundle)
    }

    /** Something shared into the app from another one: its kind (Url, Text, Image) and the user's state. */
    fun logExternalShare(contentType: String, userStatus: String) {
        val bundle = Bundle()
        bundle.putString("content_type", contentType)
        bundle.putString("user_status", userStatus)
        logEvent("external_share", bundle)
    }

    /** What the user did with a share from another app (Share, Close). */
    fun logShareAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        logEvent("external_share_action", bundle)
    }

    fun logEvent(name: String, params: Bundle?) {
        BaseApplication.instance.firebaseAnalytics.logEvent(name, params)
    }

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance

        /** Ties the following events to the signed-in user. */
        @JvmStatic
        fun setUserProperties() {
            BaseApplication.instance.firebaseAnalytics.setUserId(SessionManager.getUserId())
        }

        @JvmStatic
        fun clearUser() {
            BaseApplication.instance.firebaseAnalytics.setUserId(null)
        }

        @JvmStatic
        fun setNotificationPermission(enabled: Boolean) {
            BaseApplication.instance.firebaseAnalytics.setUserProperty("notification_permission", enabled.toString())
        }
    }
}
