package app.util4

/** The session helpers of type 1's sync: an expired session is cleared as AppUtils clears it. */
object SessionUtils {
    @JvmStatic
    fun clearSessionIfExpired(hasCalledFromSdk: Boolean) = AppUtils.clearSessionIfExpired(hasCalledFromSdk)
}
