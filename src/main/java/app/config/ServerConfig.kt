package app.config

import kotlinx.coroutines.a0_2

/** The company server the app talks to. */
object ServerConfig {

    /** The server's base URL, to which relative image paths are appended. */
    @JvmStatic
    fun baseUrl(): String = a0_2.u()
}
