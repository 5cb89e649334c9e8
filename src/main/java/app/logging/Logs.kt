package app.logging

import android.util.Log

/** Debug log lines and argument checks of the content detail view models. */
object Logs {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** Throws IllegalArgumentException with [message] when [value] is null or empty. */
    @JvmStatic
    fun requireNotEmpty(value: String?, message: String) {
        require(!value.isNullOrEmpty()) { message }
    }
}
