package prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.config2.AppPreferences
import app.context.BaseApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Shortcuts to the app's settings file "NextPageTokenPopular" (the one AppPreferences keeps) and
 * to the flags read from it.
 */
object PrefsHolder {

    private const val FILE = "NextPageTokenPopular"

    @JvmStatic
    fun appContext(): Context = BaseApplication.instance

    @JvmStatic
    val prefs: SharedPreferences
        get() = appContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    val preferences: SharedPreferences get() = prefs

    @JvmStatic
    val sharedPreferences: SharedPreferences get() = prefs

    @JvmStatic
    val settingsPrefs: SharedPreferences get() = prefs

    /** The connected accounts' file, "simpplr_prefs", where WebViewFactoryAdapter keeps them. */
    @JvmStatic
    val accountPrefs: SharedPreferences get() = appContext().getSharedPreferences("simpplr_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    val timePrefs: SharedPreferences get() = prefs

    @JvmStatic
    val appPreferences: SharedPreferences get() = prefs

    @JvmStatic
    val defaultPreferences: SharedPreferences?
        get() = PreferenceManager.getDefaultSharedPreferences(appContext())

    /** Session values are kept in the database only while a user is logged in. */
    @JvmStatic
    fun isDatabaseEnabled(): Boolean = AppPreferences.isUserLoggedIn()

    /** Remote settings can be read once any value is known. */
    @JvmStatic
    fun isRemoteConfigReady(): Boolean = FirebaseRemoteConfig.getInstance().getKeysByPrefix("").isNotEmpty()

    @JvmStatic
    fun isAuthentication(): Boolean = AppPreferences.isUserLoggedIn()

    @JvmStatic
    fun hasSession(): Boolean = AppPreferences.isUserLoggedIn()

    /** The stored user values can be read once a user is logged in. */
    @JvmStatic
    fun isAvailable(): Boolean = AppPreferences.isUserLoggedIn()

    @JvmStatic
    fun isSessionActive(): Boolean = AppPreferences.isUserLoggedIn()

    /** A signed-in session is ready for the home's batched loads. */
    @JvmStatic
    fun isReady(): Boolean = AppPreferences.isUserLoggedIn()

    @JvmStatic
    fun usesApexPaths(): Boolean = AppPreferences.isApex()

    @JvmStatic
    fun isRecognitionEnabled(): Boolean = AppPreferences.isRecognitionEnabled()

    @JvmStatic
    fun isRecognitionAvailable(): Boolean = prefs.getBoolean("isRecognitionUserReadyAvailable", false)

    @JvmStatic
    fun isTrackingEnabled(): Boolean = prefs.getBoolean("isTrackingEnabled", false)

    @JvmStatic
    fun isDomainDisplayEnabled(): Boolean = prefs.getBoolean("isDomainDisplayEnabled", false)

    @JvmStatic
    fun isContentTabEnabled(): Boolean = prefs.getBoolean("isContentTabEnabled", false)

    @JvmStatic
    fun webReleaseVersion(): String = prefs.getString("web_release_version", "") ?: ""

    @JvmStatic
    fun getWebReleaseVersion(): String = webReleaseVersion()

    @JvmStatic
    fun profileTimezone(): String = AppPreferences.getUserTimezoneName() ?: ""

    @JvmStatic
    fun getProfileTimezone(): String = profileTimezone()

    /** The signed-in user's time zone name; "" until the profile has set it. */
    @JvmStatic
    fun getTimeZoneName(): String = AppPreferences.getUserTimezoneName() ?: ""

    /** The signed-in user's time-zone offset that event dates are shown in. */
    @JvmStatic
    fun getCurrentUserTimeZone(): Long = AppPreferences.getCurrentUserTimeZone()
}
