package errors

import app.core2.ErrorLogger

/** The error handlers of the profile screen's streams: each logs the failure and keeps the screen. */
object ErrorConsumers {

    private fun logger(): Function1<Any?, Unit?> = { error ->
        if (error is Throwable) ErrorLogger.log(error)
        Unit
    }

    @JvmField
    val uploadError: Function1<Any?, Unit?> = logger()

    @JvmField
    val feedEventError: Function1<Any?, Unit?> = logger()

    @JvmField
    val feedActionError: Function1<Any?, Unit?> = logger()
}
