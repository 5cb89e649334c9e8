package crashreport

import app.core2.ErrorLogger

/** Reports a caught exception to the crash log. */
object CrashReporter {
    @JvmStatic
    fun log(e: Throwable?) {
        ErrorLogger.log(e)
    }
}
