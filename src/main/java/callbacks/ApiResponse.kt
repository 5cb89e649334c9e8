package callbacks

/** The outcome of a request made for a screen: the answer's body, or the failure. */
interface ApiResponse {
    fun onSuccess(result: Any?)

    fun onError(error: Throwable?)
}
