/*
 * Adapts Retrofit callbacks to an RxJava ObservableEmitter, so each call's outcome becomes an item
 * or an error on an Observable stream. The type given at construction selects a branch in
 * onResponse. That branch casts the body to one model, in several branches copies the raw HTTP
 * code and reason phrase onto it, and emits it. Most branches first pass the call through
 * isResponseSuccessful and do nothing more when it returns false, but types 4, 11 and 13 emit an
 * error instead. Type 3 skips that check.
 */
package app.media

import album2.AlbumUtils.failCall
import app.tasks.Utils.emitError
import app.tasks.Utils.isResponseSuccessful
import app.model.feed.FeedResponse
import io.reactivex.ObservableEmitter
import app.translation.LanguageDetectionData
import okhttp3.ResponseBody
import upload.MediaParams
import params.ResponseData
import params.ResponseData2
import params.ResponseData3
import reply.ReplyEvent
import app.api.models.StatusResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.model.page.StatusResponse
import upload.GetUploadedToken
import upload.ZeusResponse
import zeus.ZeusResult

// type selects which response model the body is read as
class EmitterCallback(private val emitter: ObservableEmitter<Any>, private val type: Int) :
    Callback<Any> {
    /**
     * Every type passes the failure to the emitter through failCall; 0 and 10 also print the
     * trace.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (type) {
            0, 10 -> {
                t.printStackTrace()
                failCall(call, "call", t, "t", emitter, t)
            }
            1 -> {
                failCall(call, "call", t, "t", emitter, t)
            }
            2 -> {
                failCall(call, "call", t, "t", emitter, t)
            }
            else -> failCall(call, "call", t, "t", emitter, t)
        }
    }

    /**
     * The type must match the model the Call's body deserialises to, because each branch casts
     * with as and a mismatch throws ClassCastException inside the callback instead of reaching the
     * emitter.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (type) {
            0, 10 -> {
                if (isResponseSuccessful(
                        call,
                        "call",
                        response,
                        "response"
                    )
                ) {
                    response.body()?.also {
                        // Besides the shared check, the raw body is emitted only for a 2xx status
                        // with no error body. In every other case nothing reaches the emitter,
                        // neither an item nor an error.
                        if (response.isSuccessful && response.errorBody() == null) {
                            emitter.onNext(it as ResponseBody)
                        }
                    }
                }
            }
            // A status of "error" in any letter case, such as "Error" or "ERROR", drops the
            // response silently, while any other status is emitted.
            1 -> {
                if (isResponseSuccessful(call, "call", response, "response")) {
                    response.body()?.also {
                        (it as StatusResponse).takeIf { !it.status.equals("error", true) }
                            ?.let { emitter.onNext(it) }

                    }
                }
            }
            // Same rule as type 1, applied to a FeedResponse.
            2 -> {
                if (isResponseSuccessful(call, "call", response, "response")) {
                    response.body()?.also {
                        (it as FeedResponse).takeIf { !it.status.equals("error", true) }
                            ?.let { emitter.onNext(it) }

                    }
                }
            }
            // This branch does not consult isResponseSuccessful and emits the language of the
            // first entry of the first detection list. A null body, languageData or detections, or
            // an empty outer list, emits the error, while an outer list whose first inner list is
            // empty emits nothing at all.
            3 -> {
                response.body()?.also {
                    (it as LanguageDetectionData).languageData?.also {
                        it.detections?.also {
                            if (it.isNotEmpty()) {
                                if (it[0].isNotEmpty()) {
                                    emitter.onNext(it[0][0].language)
                                }
                            } else {
                                emitError(ERROR_MESSAGE, emitter)
                            }

                        } ?: emitError(ERROR_MESSAGE, emitter)
                    } ?: emitError(ERROR_MESSAGE, emitter)
                } ?: emitError(ERROR_MESSAGE, emitter)
            }
            // The body's code and errorMessage are overwritten with the HTTP status code and
            // reason phrase, so a 200 response arrives with code 200 and the server's reason text.
            // A missing body or a failed check becomes an error instead.
            4 -> {
                if (isResponseSuccessful(call, "call", response, "response")) {
                    response.body()?.also {
                        (it as MediaParams)
                            .also { value ->
                                response.raw().run {
                                    value.code = code
                                    value.errorMessage = message

                                    emitter.onNext(value)
                                }
                            }
                    } ?: emitError(ERROR_MESSAGE, emitter)
                } else {
                    // An empty reason phrase, usual under HTTP/2, falls back to ERROR_MESSAGE.
                    emitError(response.raw().message.ifEmpty { ERROR_MESSAGE }, emitter)
                }
            }
            // Types 5, 6, 7 and 12 copy the code and message the same way as type 4, but a failed
            // check or a null body produces no item and no error.
            5 -> {
                if (isResponseSuccessful(call, "call", response, "response")) {
                    response.body()?.also {
                            (it as ResponseData2)
                            .also { value ->
                                response.raw().run {
                                    value.code = code
                                    value.errorMessage = message
                                    emitter.onNext(value)
                                }
                            }
                    }
                }

            }
            6 -> {
                if (isResponseSuccessful(call, "call", response, "response")) {
                    response.body()?.also {
                        it as ResponseData
                        it.also {

                            response.raw().run {
                                it.code = code
                                it.errorMessage = message
                                emitter.onNext(it)
                            }

                        }
                    }
                }
            }
            // Types 8 and 14 emit the body as is, without copying the code or reason phrase.
            8 -> {
                if (isResponseSuccessful(call, "call", response, "response")) {
                    response.body()?.also {
                        it as ResponseData3
                        it.also {
                            emitter.onNext(it)

                        }
                    }
                }
            }
            // The status comparison here is case-sensitive, so exactly "error" becomes an error
            // carrying the reason phrase, while "ERROR" is emitted as a normal item. A null body
            // emits nothing.
            9 -> {
                if (isResponseSuccessful(call, "call", response, "response")) {
                    response.body()
                        ?.also { (it as ReplyEvent).takeIf { it.status != "error" }
                            ?.let { emitter.onNext(it) }
                            ?: emitError(response.raw().message ?: ERROR_MESSAGE, emitter)}


                }
            }
            // Same handling as type 4, applied to GetUploadedToken bodies.
            11, 13 ->  {
                if (isResponseSuccessful(call, "call", response, "response")) {
                    response.body()?.also {
                            (it as GetUploadedToken)
                            .also { value ->
                                response.raw().run {
                                    value.code = code
                                    value.errorMessage = message
                                    emitter.onNext(value)
                                }
                            }
                    } ?: emitError(ERROR_MESSAGE, emitter)
                } else {
                    // The video upload waits on these answers, so a refused call ends its stream.
                    emitError(response.raw().message.ifEmpty { ERROR_MESSAGE }, emitter)
                }

            }
            12 -> {
                if (isResponseSuccessful(call, "call", response, "response")) {
                    response.body()?.also {
                            (it as ZeusResult)
                            .also { value ->
                                response.raw().run {
                                    value.code = code
                                    value.errorMessage = message
                                    emitter.onNext(value)
                                }
                            }
                    }
                }
            }
            7 -> {
                if (isResponseSuccessful(call, "call", response, "response")) {
                    response.body()?.also {
                            (it as MediaParams)
                            .also { value ->
                                response.raw().run {
                                    value.code = code
                                    value.errorMessage = message
                                    emitter.onNext(value)
                                }

                            }
                    }
                }
            }
            14 -> {
                if (isResponseSuccessful(call, "call", response, "response")) {
                    response.body()?.also {
                            (it as ZeusResponse)
                            .also { value ->
                                emitter.onNext(value)
                            }
                    }
                }

            }
            else -> {
                // Any type without its own branch, such as 15 or -1, lands here and reads the body
                // as StatusResult under the same case-sensitive rule as type 9.
                if (isResponseSuccessful(
                        call,
                        "call",
                        response,
                        "response"
                    )
                ) {
                    response.body()?.also {
                        (it as StatusResult).takeIf { it.status != "error" }
                            ?.let { emitter.onNext(it) }
                            ?: emitError(response.raw().message ?: ERROR_MESSAGE, emitter)
                    }
                }
            }

        }
    }

    /**
     * Fallback text passed to emitError when no body or reason phrase is available. It is
     * initialised at construction, so it is set before any callback runs.
     */
    private val ERROR_MESSAGE = "Genric"
}
