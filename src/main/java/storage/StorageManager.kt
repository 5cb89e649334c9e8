package storage

import com.oblalin.aurora.commons.database.core.tables.HomeCaching
import database.DatabaseManager

/** Secure storage of the type-1 session: values and cached home answers in the local store. */
class StorageManager private constructor() {

    fun saveValue(key: String, value: String?) {
        DatabaseManager.getInstance().saveValue(key, value)
    }

    fun saveHomeCache(cache: HomeCaching) {
        DatabaseManager.getInstance().saveValue(cache.key, cache.json)
    }

    companion object {
        private val instance = StorageManager()

        @JvmStatic
        fun getInstance(): StorageManager = instance
    }
}
