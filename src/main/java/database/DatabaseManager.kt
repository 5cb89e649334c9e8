package database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.oblalin.aurora.commons.database.core.tables.HomeCaching
import android.database.sqlite.SQLiteOpenHelper
import app.context.BaseApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblalin.aurora.commons.database.core.tables.ReviewRating
import com.oblalin.aurora.commons.model.home.Latest

/**
 * The local store of session values: a key/value table that keeps what AppPreferences and
 * SessionStore write while a user is logged in, so it outlives a restart.
 */
open class DatabaseManager protected constructor(context: Context, name: String) :
    SQLiteOpenHelper(context, name, null, 1) {

    /** Set while the people list is being fetched page by page. */
    @JvmField
    var isFetching = false

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE settings (key TEXT PRIMARY KEY, value TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** The stored value of key, or "" when none is stored. */
    fun getValue(key: String): String {
        readableDatabase.rawQuery("SELECT value FROM settings WHERE key = ?", arrayOf(key)).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getString(0) ?: "" else ""
        }
    }

    fun getString(key: String): String = getValue(key)

    fun getUserEmail(): String = getValue("userEmail")

    /** Stores value under key, replacing an earlier one; null is stored as null. */
    fun saveValue(key: String, value: String?) {
        val values = ContentValues()
        values.put("key", key)
        values.put("value", value)
        writableDatabase.insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun setValue(key: String, value: String?) = saveValue(key, value)

    fun putString(key: String, value: String?) = saveValue(key, value)

    fun saveString(key: String, value: String?) = saveValue(key, value)

    fun put(key: String, value: String?) = saveValue(key, value)

    /** The cached alerts as JSON ("" when none are cached). */
    val alertList: String
        get() = getValue("alertData")

    /** Replaces the cached alerts. */
    fun updateAlert(cache: HomeCaching) = saveValue(cache.key, cache.json)

    /** The app-review prompt's stored state; the first look starts its interval from today. */
    fun getReviewRating(): ReviewRating = ReviewRating(
        getValue("hasDeclinedOfferedPrompt").toIntOrNull() ?: 0,
        getValue("totalPromptCount").toIntOrNull() ?: 0,
        getValue("lastPromptDateTime"),
        getValue("lastPromptDate").ifEmpty { java.util.Date().toString().also { saveValue("lastPromptDate", it) } }
    )

    /** The review prompt was shown now: its interval starts again. */
    fun reviewPromptShown() {
        saveValue("totalPromptCount", ((getValue("totalPromptCount").toIntOrNull() ?: 0) + 1).toString())
        saveValue("lastPromptDateTime", java.util.Date().toString())
    }

    /** Once the user has rated the app, the review prompt is not offered again. */
    fun refresh() = saveValue("hasDeclinedOfferedPrompt", "1")

    /** Puts site first in the recent-sites list, dropping an earlier entry of the same site. */
    fun saveLatest(site: Latest) {
        val type = object : TypeToken<ArrayList<Latest>>() {}.type
        val stored = getValue(LATEST_SITES)
        val sites: ArrayList<Latest> = if (stored.isEmpty()) ArrayList() else Gson().fromJson(stored, type)
        sites.removeAll { it.siteId == site.siteId }
        sites.add(0, site)
        saveValue(LATEST_SITES, Gson().toJson(sites))
    }

    /** The recently visited sites, newest first. */
    fun getLatestSites(): ArrayList<Latest> {
        val stored = getValue(LATEST_SITES)
        return if (stored.isEmpty()) ArrayList() else Gson().fromJson(stored, object : TypeToken<ArrayList<Latest>>() {}.type)
    }

    /** Replaces the stored entry of site's id, in its place; a site not stored is left out. */
    fun updateLatest(site: Latest) {
        val stored = getValue(LATEST_SITES)
        if (stored.isEmpty()) return
        val sites: ArrayList<Latest> = Gson().fromJson(stored, object : TypeToken<ArrayList<Latest>>() {}.type)
        val index = sites.indexOfFirst { it.siteId == site.siteId }
        if (index < 0) return
        sites[index] = site
        saveValue(LATEST_SITES, Gson().toJson(sites))
    }

    /** Keeps person as the most recently tapped of the people tab, newest first, once per id. */
    fun saveRecentPerson(person: com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel) {
        val type = object : TypeToken<ArrayList<com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel>>() {}.type
        val stored = getValue(RECENT_PEOPLE)
        val people: ArrayList<com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel> =
            if (stored.isEmpty()) ArrayList() else Gson().fromJson(stored, type)
        people.removeAll { it.peopleId == person.peopleId }
        people.add(0, person)
        saveValue(RECENT_PEOPLE, Gson().toJson(people))
    }

    /** The app's Room database (recent mentions and topics, cached pages). */
    val database: com.oblalin.aurora.commons.database.core.AppDatabase
        @JvmName("roomDatabase")
        get() = com.oblalin.aurora.commons.database.core.AppDatabase.getInstance(BaseApplication.instance)

    /** Drops every stored value (log-out). */
    fun clear() {
        writableDatabase.delete("settings", null, null)
    }

    companion object {
        private const val LATEST_SITES = "latestSites"
        private const val RECENT_PEOPLE = "recentPeopleTab"

        @Volatile
        private var manager: DatabaseManager? = null

        @JvmStatic
        fun getInstance(): DatabaseManager =
            manager ?: synchronized(this) {
                manager ?: DatabaseManager(BaseApplication.instance, "app_session.db").also { manager = it }
            }

        /** The app's Room database. */
        @JvmStatic
        fun getDatabase(): com.oblalin.aurora.commons.database.core.AppDatabase = getInstance().database

        /** The shared manager, read as a property. */
        @get:JvmName("sharedInstance")
        val instance: DatabaseManager
            get() = getInstance()

        /** The remote settings (base URLs of the micro-services and the like). */
        @JvmStatic
        fun getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    }
}
