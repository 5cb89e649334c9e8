package app.diagnostics

import android.content.Context
import android.system.ErrnoException
import android.util.Log
import app.ui.AppUtils
import com.google.firebase.crashlytics.internal.common.g_2
import com.oblalin.aurora.commons.model.Resource
import io.reactivex.ObservableEmitter
import java.net.ConnectException
import java.net.SocketTimeoutException
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult
import retrofit2.Response

/**
 * Base of the repositories: turns Retrofit responses and failures into ApiResults and error codes.
 * The companion is a mapper too, so ResponseMapper.mapResponse(...) works without a repository.
 */
open class ResponseMapper {

    /** Also the app's diagnostics: set up once at start with its key, after which [worker] keeps sessions. */
    companion object : ResponseMapper() {
        /** Null until [init] is given a key. */
        @JvmField
        var worker: SessionWorker? = null

        /** The key the diagnostics were set up with. */
        @JvmField
        var settings: String? = null

        @JvmField
        var sessionTracking = true

        /** The repeating task that CleanupTask kind 5 posts again, and the handler it runs on. */
        @JvmField
        var pendingTask: Runnable? = null

        @JvmField
        var mainHandler: android.os.Handler? = null

        /** Set once the activity callbacks are registered, so they are registered once. */
        @JvmField
        var callbacksRegistered = false

        @JvmStatic
        fun init(context: Context, apiKey: String?) {
            if (apiKey.isNullOrBlank() || worker != null) return
            settings = apiKey
            worker = SessionWorker(context.applicationContext)
        }

        @JvmStatic
        fun isEnabled(): Boolean = worker != null

        /** Set by the first type-2 activity that subscribes the newsletter reads to the live events. */
        @JvmField
        var newsletterSubscriber = false

        /** The same for type 1. */
        @JvmField
        var subscribing = false

        /** After a newsletter link, the next type-2 activity subscribes again. */
        @JvmStatic
        fun resetNewsletterFlag() {
            newsletterSubscriber = false
        }

        /** After a newsletter link, the next type-1 activity subscribes again. */
        @JvmStatic
        fun resetNewsletterState() {
            subscribing = false
        }
    }

    /** A successful response with a body gives its body; any other gives the mapped status error. */
    fun mapResponse(response: Response<*>): ApiResult {
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            AppInstalledEvent(body, null)
        } else {
            ErrorResult(null, "error", errorFromResponse(response))
        }
    }

    fun toApiResult(response: Response<*>): ApiResult = mapResponse(response)

    fun toResult(response: Response<*>): ApiResult = mapResponse(response)

    fun toAPIResult(response: Response<*>): ApiResult = mapResponse(response)

    /** The response as a Resource; with [checkStatus] a body whose status is missing or "error" fails too. */
    fun <T> toResource(response: Response<T>, checkStatus: Boolean): Resource<T> =
        if (checkStatus) g_2.L(response) else g_2.N(response)

    /** 404, 403 and 400 keep their code, 5xx is ERROR_SERVICE_NOT_AVAILABLE, anything else "Genric". */
    fun errorFromResponse(response: Response<*>): Throwable =
        when (response.code()) {
            404 -> Throwable("404")
            403 -> Throwable("403")
            400 -> Throwable("400")
            500, 502, 503, 504 -> Throwable("ERROR_SERVICE_NOT_AVAILABLE")
            else -> Throwable("Genric")
        }

    /** Timeouts are checked first, then connectivity; offline gives ERROR_INTERNETCONNECTION. */
    fun mapError(error: Throwable?): Throwable {
        val causeText = error?.cause?.cause.toString()
        val unknownHost = error.toString().contains("UnknownHostException") ||
            causeText.contains("UnknownHostException")
        return when {
            error is SocketTimeoutException -> Throwable("ERROR_TIMEOUT")
            !AppUtils.isOnline() -> Throwable("ERROR_INTERNETCONNECTION")
            error is ConnectException && (error.cause?.cause as? ErrnoException)?.errno == 101 ->
                Throwable("ERROR_INTERNETCONNECTION")
            causeText.contains("Network is unreachable") -> Throwable("ERROR_INTERNETCONNECTION")
            unknownHost -> Throwable("ERROR_TIMEOUT")
            else -> Throwable("Genric")
        }
    }

    fun mapThrowable(error: Throwable?): Throwable = mapError(error)

    /** The error code of a failure, as the error views show it. */
    fun map(error: Throwable?): String? = mapError(error).message

    fun emitError(emitter: ObservableEmitter<*>, message: String) {
        emitter.onError(Throwable(message))
    }

    fun emitMessage(emitter: ObservableEmitter<*>, message: String) = emitError(emitter, message)

    fun emitErrorMessage(emitter: ObservableEmitter<*>, message: String) = emitError(emitter, message)

    /** Ends the stream with the mapped failure. */
    fun emitThrowable(emitter: ObservableEmitter<*>, error: Throwable?) {
        emitter.onError(mapError(error))
    }

    fun emitErrorThrowable(emitter: ObservableEmitter<*>, error: Throwable?) = emitThrowable(emitter, error)

    fun emitFailure(emitter: ObservableEmitter<*>, error: Throwable?) = emitThrowable(emitter, error)

    /** Logs a message with the place it came from. */
    fun writeLog(line: Int, method: String?, file: String?, level: LogLevel, tag: String, message: String?) {
        Log.println(level.priority, tag, "$file:$line $method: $message")
    }
}

/** The response as an ApiResult. */
fun Response<*>.toApiResult(): ApiResult = ResponseMapper.mapResponse(this)
