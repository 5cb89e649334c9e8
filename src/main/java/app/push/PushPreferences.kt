package app.push

import app.prefs.PrefsHolder

/** The push settings of app type 2, kept with the app's stored settings. */
class PushPreferences private constructor() {

    /** Whether the system lets the app show notifications ("pushNotificationEnabled"). */
    fun setNotificationsEnabled(enabled: Boolean) {
        PrefsHolder.prefs.edit().putBoolean("pushNotificationEnabled", enabled).apply()
    }

    companion object {
        private val instance = PushPreferences()

        @JvmStatic
        fun getInstance(): PushPreferences = instance
    }
}
