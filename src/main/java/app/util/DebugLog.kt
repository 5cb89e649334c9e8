package app.util

import android.util.Log

/** Debug lines of the transport code. */
object DebugLog {

    /** Logs [format] filled with [arg] under [tag]. */
    @JvmStatic
    fun debug(arg: Any?, tag: String, format: String) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg))
        }
    }
}
