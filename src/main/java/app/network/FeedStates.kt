package app.network

import retrofit2.Response
import states.Error
import states.FeedState
import states.SearchRefreshEvent

/** A successful answer with a body gives its body; any other its error. */
fun Response<*>.toFeedState(): FeedState<Any?> {
    val body = body()
    return if (isSuccessful && body != null) {
        SearchRefreshEvent(body, null)
    } else {
        val cause = retrofit2.HttpException(this)
        Error(null, cause.message, cause, code())
    }
}
