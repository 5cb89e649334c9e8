package logging

/** Log lines of the type-1 log-in and log-out, and recorded exceptions, through the app log. */
object AppLogger {
    /** The logger itself, as the Java callers fetch it. */
    @JvmStatic
    fun getInstance(): AppLogger = this

    @JvmStatic
    fun log(tag: String, message: String?) = Logger.log(tag, message)

    @JvmStatic
    fun logError(tag: String, message: String?) = Logger.error(tag, message)

    @JvmStatic
    fun recordException(throwable: Throwable?) = Logger.recordException(throwable)

    @JvmStatic
    fun info(tag: String, message: String?) = Logger.info(tag, message)

    @JvmStatic
    fun error(throwable: Throwable?) = Logger.logException(throwable)
}
