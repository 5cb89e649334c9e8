package app.db

import app.zeus.db.AnalyticsTracker
import com.oblalin.aurora.commons.database.zeus.tables.HomeCaching

/** The cached home answers of app type 2, in its local key/value store. */
class HomeCacheStore private constructor() {

    fun insert(cache: HomeCaching) {
        AnalyticsTracker.getInstance().saveValue(cache.key, cache.json)
    }

    companion object {
        private val instance = HomeCacheStore()

        @JvmStatic
        fun getInstance(): HomeCacheStore = instance
    }
}
