package s3

import app.diagnostics.ResponseMapper
import com.google.gson.internal.e_2
import retrofit2.Response
import states.Error
import states.FeedState
import states.SearchRefreshEvent

/**
 * Base of the search repositories: maps a response to a [FeedState]. Its companion gives the
 * brand colour that action texts take.
 */
open class ThemeColors : ResponseMapper() {

    /** A successful response with a body gives its body; any other the mapped status error. */
    fun toFeedState(response: Response<*>): FeedState<Any?> {
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            SearchRefreshEvent(body, null)
        } else {
            val error = errorFromResponse(response)
            Error(null, error.message, error)
        }
    }

    fun convertToFeedState(response: Response<*>): FeedState<Any?> = toFeedState(response)

    companion object {
        @JvmStatic
        fun getThemeColor(): Int = e_2.g()

        @JvmStatic
        fun accentColor(): Int = e_2.g()
    }
}
