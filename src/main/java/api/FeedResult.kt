package api

/** The outcome of a [FeedApi] call. */
sealed class FeedResult<out T>

class Success<out T>(val data: T?) : FeedResult<T>()

class Fail(val throwable: Throwable) : FeedResult<Nothing>()
