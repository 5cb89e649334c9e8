/*
 * Stores one boolean in the given preferences; apply() saves it to disk without waiting.
 */
package prefsoutline

import android.content.SharedPreferences

/** Preference helpers. */
object PrefsOutlines {
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
