package coroutine

import app.core2.ErrorLogger

/**
 * The answers of a type-2 request to join a site: the screen already shows the member state and
 * has told the other screens, so a success needs nothing more; a failure is logged.
 */
object ActivityRefreshCoroutine {
    @JvmField
    val ON_REQUEST_SUCCESS: (Any?) -> Unit = { }

    @JvmField
    val ON_REQUEST_ERROR: (Any?) -> Unit = { (it as? Throwable)?.let { e -> ErrorLogger.logException(e) } }
}
