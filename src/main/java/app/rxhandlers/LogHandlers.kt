package app.rxhandlers

import android.util.Log
import app.core2.ErrorLogger

/**
 * Handlers of the type-2 content detail requests whose result the screen does not show: a success
 * is logged, a failure is printed and sent to the error log.
 */
object LogHandlers {
    private const val TAG = "ContentDetail"

    private fun success(request: String): (Any?) -> Unit = { Log.d(TAG, "$request done") }

    private fun failure(request: String): (Any?) -> Unit = { error ->
        Log.w(TAG, "$request failed")
        if (error is Throwable) {
            error.printStackTrace()
            ErrorLogger.logException(error)
        }
    }

    @JvmField val APPROVE_SUCCESS = success("approve")
    @JvmField val APPROVE_ERROR = failure("approve")
    @JvmField val MARK_READ_SUCCESS = success("mark read")
    @JvmField val MARK_READ_ERROR = failure("mark read")
    @JvmField val RSVP_SUCCESS = success("rsvp")
    @JvmField val RSVP_ERROR = failure("rsvp")
    @JvmField val MUST_READ_MESSAGE_ERROR = failure("must-read message")
    @JvmField val REJECTED_HISTORY_ERROR = failure("rejected history")
    @JvmField val VIDEO_STATUS_ERROR = failure("video status")
}
