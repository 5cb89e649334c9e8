package errors

import app.core2.ErrorLogger

/** The error handlers of the type-2 screens' streams (profile, show-all): each logs the failure and keeps the screen. */
object ErrorHandler {

    private fun logger(): Function1<Any?, Unit?> = { error ->
        if (error is Throwable) ErrorLogger.log(error)
        Unit
    }

    @JvmField
    val coverUploadError: Function1<Any?, Unit?> = logger()

    @JvmField
    val notificationError: Function1<Any?, Unit?> = logger()

    @JvmField
    val recognitionError: Function1<Any?, Unit?> = logger()

    @JvmField
    val showAllError: Function1<Any?, Unit?> = logger()
}
