package app.eventdetail.support

import app.core2.ErrorLogger

/**
 * Error consumers of the type-2 event screen's bus subscriptions (survey alerts, snackbar, comment
 * counts, shares): each reports the bus's error; the subscription ends with it.
 */
object ErrorLambda {
    private fun report(error: Any?): Any? {
        ErrorLogger.logException(error as Throwable?)
        return Unit
    }

    @JvmField
    val surveyAlertError: (Any?) -> Any? = ::report

    @JvmField
    val snackbarError: (Any?) -> Any? = ::report

    @JvmField
    val commentCountError: (Any?) -> Any? = ::report

    @JvmField
    val shareError: (Any?) -> Any? = ::report
}
