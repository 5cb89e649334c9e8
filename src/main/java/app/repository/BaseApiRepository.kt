package app.repository

import app.devicetoken.AppDialogs
import com.google.firebase.crashlytics.internal.common.g_2
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestExternalApiService
import io.reactivex.ObservableEmitter
import com.oblalin.aurora.commons.model.base.BaseResponse
import retrofit2.HttpException
import retrofit2.Response
import states.Error
import states.FeedState
import states.SearchRefreshEvent

/**
 * Base of the type 2 repositories: the services the network component injects when the
 * repository is made, and the errors of their failed calls.
 */
open class BaseApiRepository {

    @JvmField
    var restApiService: IRestApiService? = null

    @JvmField
    var externalApiService: IRestExternalApiService? = null

    init {
        AppDialogs().createApiService().inject(this)
    }

    fun restService(): IRestApiService = restApiService!!

    /** The error of a call that failed or answered without a body. */
    fun toErrorCause(response: Response<*>): Throwable = g_2.z(response)

    /** The error of a call that threw. */
    fun toCause(e: Throwable): Throwable = toApiError(e)

    /** A successful answer gives its result (the envelope's result, else the body); any other its error. */
    fun toFeedState(response: Response<*>): FeedState<Any?> {
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            SearchRefreshEvent(if (body is BaseResponse<*>) body.result else body, null)
        } else {
            val cause = toErrorCause(response)
            Error(null, cause.message, cause, response.code())
        }
    }

    companion object {
        /** A call that threw: its exception is the error that the observers get. */
        @JvmStatic
        fun toApiError(t: Throwable): Throwable = t

        /** The error of an unsuccessful response, with its code and message. */
        @JvmStatic
        fun responseError(response: Response<*>): Throwable = HttpException(response)

        @JvmStatic
        fun emitError(emitter: ObservableEmitter<Any>, t: Throwable) {
            emitter.onError(toApiError(t))
        }

        /** Ends the stream with the raw response text as the error message. */
        @JvmStatic
        fun emitRawError(emitter: ObservableEmitter<Any>, text: String) {
            emitter.onError(Throwable(text))
        }

        /** Ends the stream with the back end's error message. */
        @JvmStatic
        fun emitErrorMessage(emitter: ObservableEmitter<*>, message: String) {
            emitter.onError(Throwable(message))
        }
    }
}
