package app.logging

import logging.Logger

/** Debug lines of app type 2 (logcat only). */
object DebugLogger {
    @JvmStatic
    fun log(tag: String, message: String?) = Logger.debug(tag, message)
}
