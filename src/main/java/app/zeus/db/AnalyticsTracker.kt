package app.zeus.db

import app.context.BaseApplication
import com.oblalin.aurora.commons.database.zeus.AppDatabase
import database.DatabaseManager

/** The key/value store of app type 2, kept apart from type 1's DatabaseManager. */
class AnalyticsTracker private constructor() :
    DatabaseManager(BaseApplication.instance, "zeus_session.db") {

    fun setUserProperty(key: String, value: String?) = saveValue(key, value)

    fun setStringProperty(key: String, value: String?) = saveValue(key, value)

    fun setProperty(key: String, value: String?) = saveValue(key, value)

    fun logEvent(key: String, value: String?) = saveValue(key, value)

    fun putValue(key: String, value: String?) = saveValue(key, value)

    /** Records site as the most recently visited one. */
    fun saveSite(site: com.oblalin.aurora.commons.model.home.Latest) = saveLatest(site)

    /** The Room database of app type 2 (mentions, home carousel). */
    fun getDatabase(): AppDatabase = AppDatabase.getInstance(BaseApplication.instance)

    companion object {
        @Volatile
        private var tracker: AnalyticsTracker? = null

        /** The Room database of app type 2, as the clean-up of a log-out reaches it. */
        fun getDatabase(): AppDatabase = AppDatabase.getInstance(BaseApplication.instance)

        @JvmStatic
        fun getInstance(): AnalyticsTracker =
            tracker ?: synchronized(this) {
                tracker ?: AnalyticsTracker().also { tracker = it }
            }
    }
}
