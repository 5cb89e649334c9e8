package storage

import android.content.Context

/** Writes one value into the named preferences file. */
object PrefWriter {
    @JvmStatic
    fun putBoolean(context: Context, name: String, mode: Int, key: String, value: Boolean) {
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply()
    }
}
