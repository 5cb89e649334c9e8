package users

import prefs.PrefsHolder

object FeatureSettings {

    /** Whether users may follow other users: the org's stored setting, on unless turned off. */
    @JvmStatic
    fun isFollowingUsersEnable(): Boolean = PrefsHolder.prefs.getBoolean("isFollowingUsersEnabled", true)

    @JvmStatic
    fun getInstance(): FeatureSettings = this

    /** The org's file upload policy ("none", "images" or what else it allows). */
    @JvmStatic
    fun getAllowFileUpload(): String? = app.controllers.WebViewFactoryAdapter.getFileUploadAllowed()
}
