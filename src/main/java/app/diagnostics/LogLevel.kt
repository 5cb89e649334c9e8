package app.diagnostics

import android.util.Log

/** Level of a log line, with its android.util.Log priority. */
enum class LogLevel(val priority: Int) {
    Error(Log.ERROR)
}
