package features

import android.content.Context
import android.content.SharedPreferences
import app.context.BaseApplication

/** Feature switches and connected accounts from the back end's config, kept in the app's preferences. */
class AppFeatureFlags private constructor() {

    /** Follow and unfollow events of people and content, for the lists that show follow state. */
    @JvmField val subject: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()
    val followAction: io.reactivex.Observable<Any> get() = subject

    val preferences: SharedPreferences
        get() = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)

    private fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** What may be attached to posts ("none", "images"...), from the allowFileUpload setting. */
    val attachmentSetting: String
        get() = preferences.getString("allowFileUpload", "") ?: ""

    fun setAllowFileUpload(value: String?) {
        preferences.edit().putString("allowFileUpload", value ?: "").apply()
    }

    fun setConnectedBoxAccount(connected: Boolean) = put("connectedBoxAccount", connected)

    fun setConnectedDropboxAccount(connected: Boolean) = put("connectedDropBoxAccount", connected)

    fun setConnectedGoogleDriveAccount(connected: Boolean) = put("connectedgoogleDriveAccount", connected)

    fun setOneDriveConnected(connected: Boolean) = put("connectedoneDriveAccount", connected)

    fun setCrmEnabled(enabled: Boolean) = put("iscrmenabled", enabled)

    fun setLaunchpadEnabled(enabled: Boolean) = put("launchpadEnabled", enabled)

    fun setEmailProductResearch(enabled: Boolean) = put("emailProductResearch", enabled)

    fun setHasFeedbackRecipients(present: Boolean) = put("hasFeedbackRecipients", present)

    fun setVideoEnabled(enabled: Boolean) = put("isVideoEnabled", enabled)

    /** Videos are searched with the rest while the tenant has video on. */
    fun isVideoSearchEnabled(): Boolean = preferences.getBoolean("isVideoEnabled", false)

    /** Whether picking media goes through the newer permission flow. */
    fun isEnabled(): Boolean = preferences.getBoolean("isPermissionV2Enabled", false)

    companion object {
        private val instance = AppFeatureFlags()

        @JvmStatic
        fun getInstance(): AppFeatureFlags = instance

        @JvmStatic
        fun setFileUploadAllowed(value: String?) = instance.setAllowFileUpload(value)
    }
}
