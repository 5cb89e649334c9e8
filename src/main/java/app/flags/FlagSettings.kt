package app.flags

import app.prefs.PrefsHolder

/** Feature flags read from the flag service at sign-in, kept under the keys the listeners update. */
object FlagSettings {

    @JvmStatic
    fun setDraleLorEnabled(enabled: Boolean) = PrefsHolder.setFlagOne(enabled)

    @JvmStatic
    fun setSharepointConnectMandatory(mandatory: Boolean) = PrefsHolder.setFlagThree(mandatory)

    @JvmStatic
    fun setCreateFeedPostV2Enabled(enabled: Boolean) = PrefsHolder.setFlagDefault(enabled)
}
