package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.context.BaseApplication

/** The app's "NextPageTokenPopular" preferences, with the settings stored from the back end's config and flags. */
object PrefsHolder {

    @JvmStatic
    val prefs: SharedPreferences
        get() = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)

    @JvmStatic
    val appPreferences: SharedPreferences
        get() = prefs

    @JvmStatic
    fun get(): SharedPreferences = prefs

    @JvmStatic
    fun getInstance(): SharedPreferences = prefs

    private fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getTimeZoneName(): String = prefs.getString("getUserTimezoneName", "") ?: ""

    @JvmStatic
    fun getCurrentUserTimeZone(): Long = prefs.getLong("CurrentUserTimeZone", 0)

    /** Analytics properties are sent only while logging is on. */
    @JvmStatic
    fun isLoggingEnabled(): Boolean = BaseApplication.loggingEnabled

    @JvmStatic
    fun setSharepointConnected(connected: Boolean) = app.controllers.WebViewFactoryAdapter.getCompatInstance().setConnectedSharePointAccount(connected)

    @JvmStatic
    fun setSentimentAiEnabled(enabled: Boolean) = putBoolean("isSentimentAiEnabled", enabled)

    @JvmStatic
    fun setAutomatedTranslation(enabled: Boolean) = putBoolean("automatedTranslationEnabled", enabled)

    /** Feature flag "recognition_hub", kept as "isDraleLorEnabled", which the drawer and recognition screens read. */
    @JvmStatic
    fun setFlagOne(value: Boolean) = putBoolean("isDraleLorEnabled", value)

    /** Feature flag "mobile_sharepoint_connect_mandatory". */
    @JvmStatic
    fun setFlagThree(value: Boolean) = putBoolean("mobile_sharepoint_connect_mandatory", value)

    /** Feature flag "recognition_create_feed_post_v2". */
    @JvmStatic
    fun setFlagDefault(value: Boolean) = putBoolean("recognition_create_feed_post_v2", value)

    @JvmStatic
    fun setSharepointEnabled(enabled: Boolean) = putBoolean("isSharepointEnabled", enabled)

    @JvmStatic
    fun setMicrosoftTeamsEnabled(enabled: Boolean) = putBoolean("microsoftTeamsEnabled", enabled)

    /** Stores the flag and marks it as known ("isRecognitionUserReadyAvailable"). */
    @JvmStatic
    fun setRecognitionUserReady(ready: Boolean) {
        prefs.edit()
            .putBoolean("isRecognitionUserReady", ready)
            .putBoolean("isRecognitionUserReadyAvailable", true)
            .apply()
    }

    @JvmStatic
    fun setListenerSuiteEnabled(enabled: Boolean) = putBoolean("isListenerSuiteEnabled", enabled)

    // Read back by the search screen as "isEnterpriseSearch".
    @JvmStatic
    fun setEnterpriseSearchEnabled(enabled: Boolean) = putBoolean("isEnterpriseSearch", enabled)

    @JvmStatic
    fun setRecognitionMasterEnabled(enabled: Boolean) = putBoolean("isRecognitionMasterEnabled", enabled)

    @JvmStatic
    fun isTrackingEnabled(): Boolean = prefs.getBoolean("isTrackingEnabled", false)
}
