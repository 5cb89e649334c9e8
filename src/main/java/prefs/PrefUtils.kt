/*
 * Stores one boolean in the given preferences; apply() saves it asynchronously.
 */
package prefs

import android.content.SharedPreferences

object PrefUtils {

    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
