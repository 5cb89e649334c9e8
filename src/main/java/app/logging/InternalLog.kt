package app.logging

import android.util.Log

/** The remote-log code's own messages, to logcat only (never to the remote log itself). */
object InternalLog {
    private const val TAG = "Bugfender-SDK"

    @JvmStatic
    fun logDebug(tag: String, message: String?) {
        Log.d(tag, message ?: "")
    }

    @JvmStatic
    fun logError(e: Throwable?) {
        Log.e(TAG, e?.message ?: "error", e)
    }
}
