package app.session

import android.content.Context
import app.context.BaseApplication
import java.security.SecureRandom

/** Per-install secrets of the local stores. */
object SessionData {

    private const val FILE = "simpplr_db_keys"
    private const val COMMON_KEY = "commonDatabaseKey"

    /**
     * The passphrase of the common database: made once per install from a secure random source
     * and kept in the app's private settings.
     */
    @JvmStatic
    @Synchronized
    fun databaseName(): String {
        val prefs = BaseApplication.instance.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        prefs.getString(COMMON_KEY, null)?.let { return it }
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        val key = bytes.joinToString("") { "%02x".format(it) }
        prefs.edit().putString(COMMON_KEY, key).apply()
        return key
    }
}
