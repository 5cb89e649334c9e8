package errorhandlers

/** The error handler of bus subscriptions that have nothing to show for a failure: it logs it. */
class ErrorCallback private constructor() : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        (error as? Throwable)?.printStackTrace()
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorCallback()
    }
}
