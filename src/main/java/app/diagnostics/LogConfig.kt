package app.diagnostics

import app.context.BaseApplication

/** The app's log switches by log name; every log follows the app-wide logging switch. */
class LogConfig {
    fun isEnabled(logName: String): Boolean = BaseApplication.loggingEnabled
}
