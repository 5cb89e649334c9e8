package app.logging

import android.util.Log

/** Debug log lines of the content detail view models. */
object Logs {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
