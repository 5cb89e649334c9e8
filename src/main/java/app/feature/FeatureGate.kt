package app.feature

import android.content.SharedPreferences

/** Whether the org has the sentiment add-on, as stored from the session's add-ons. */
object FeatureGate {
    @JvmStatic
    fun isEnabled(preferences: SharedPreferences): Boolean =
        preferences.getBoolean("isSentimentAiEnabled", false)
}
