package app.config

import app.config2.AppPreferences

/** Where the back end serves from, for paths it answers relative to itself. */
object ServerConfig {
    /** The stored base URL that relative image paths are joined to. */
    @JvmStatic
    fun baseUrl(): String = AppPreferences.getBaseUrl()
}
