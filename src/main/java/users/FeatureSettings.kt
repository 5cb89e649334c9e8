package users

import prefs.PrefsHolder

object FeatureSettings {

    /** Whether users may follow other users: the org's stored setting, on unless turned off. */
    @JvmStatic
    fun isFollowingUsersEnable(): Boolean = PrefsHolder.prefs.getBoolean("isFollowingUsersEnabled", true)
}
