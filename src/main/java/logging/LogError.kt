package logging

/** Sends the exception to crash reporting through the app log. */
fun Throwable.logError() = Logger.logError(this)
