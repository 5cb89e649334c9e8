package states

/** The state of a back-end load as the flows emit it: loading, a result, or an error. */
sealed class FeedState<out T>

/** The load started (isLoading true) or ended. */
class Loading<T>(val isLoading: Boolean = true) : FeedState<T>()

/** The load answered: data is the result, message what the back end said. */
class SearchRefreshEvent<T>(val data: T?, val message: String?) : FeedState<T>()

/** The load failed: cause is the failure, data what was already there, code the HTTP status if any. */
class Error<T>(val data: T? = null, val message: String? = null, val cause: Throwable? = null, val code: Int? = null) : FeedState<T>()
