package app.zeus.db

import app.context.BaseApplication
import database.DatabaseManager

/** The key/value store of app type 2, kept apart from type 1's DatabaseManager. */
class AnalyticsTracker private constructor() :
    DatabaseManager(BaseApplication.instance, "zeus_session.db") {

    fun setUserProperty(key: String, value: String?) = saveValue(key, value)

    fun setStringProperty(key: String, value: String?) = saveValue(key, value)

    fun setProperty(key: String, value: String?) = saveValue(key, value)

    fun logEvent(key: String, value: String?) = saveValue(key, value)

    fun putValue(key: String, value: String?) = saveValue(key, value)

    companion object {
        @Volatile
        private var tracker: AnalyticsTracker? = null

        @JvmStatic
        fun getInstance(): AnalyticsTracker =
            tracker ?: synchronized(this) {
                tracker ?: AnalyticsTracker().also { tracker = it }
            }
    }
}
