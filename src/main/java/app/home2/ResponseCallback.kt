/*
 * Adapts a Retrofit call to an RxJava ObservableEmitter. Each outcome becomes either a body passed
 * to onNext or an error emitted through ResponseMapper or Utils. filter sets how a body is read: 0
 * reads it as a CarousalResponse with its errorMessage, and any other value reads it as a
 * ContentResult2 with its message. Failures are emitted the same way for every filter.
 */
package app.home2

import app.tasks.Utils
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarousalResponse
import content.ContentResult2
import io.reactivex.ObservableEmitter
import app.diagnostics.ResponseMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback(private val emitter: ObservableEmitter<Any>, private val mQuoteRepository: DashboardRepository,
                                       private val filter: Int) : Callback<Any> {

    /**
     * Whatever the filter, the Throwable goes straight to ResponseMapper.emitThrowable.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (filter) {
            0 -> {
                ResponseMapper.emitThrowable(emitter, t)
            }

            else -> {
                ResponseMapper.emitThrowable(emitter, t)
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // This fallback text is used when an error body has no message, or when the HTTP code is
        // not one of the server-unavailable codes.
        val genric = "Genric"
        when (filter) {
            0 -> {
                if (Utils.isResponseSuccessful(call, "call", response, "response")) {
                    val body = response.body() as CarousalResponse?
                    if (body != null) {
                        // A status of "error" in any letter case is reported as a message rather
                        // than passed on. For example, status "ERROR" with a null errorMessage
                        // emits "Genric".
                        if (!body.status.equals("error", ignoreCase = true)) {
                            emitter.onNext(body!!)
                        } else {
                            val errorMessage = body.errorMessage
                            val message = if (errorMessage == null) genric else errorMessage
                            ResponseMapper.emitMessage(emitter, message)
                        }
                        return
                    }
                } else {
                    val code = response.raw().code
                    // Only 500, 502, 503 and 504 map to service unavailable. Other failing codes
                    // emit the fixed "Genric" text.
                    if (code == 500 || code == 502 || code == 503 || code == 504) {
                        Utils.emitError("ERROR_SERVICE_NOT_AVAILABLE", emitter)
                    } else {
                        ResponseMapper.emitMessage(emitter, genric)
                    }
                }
            }
            else -> {
                if (Utils.isResponseSuccessful(call, "call", response, "response")) {
                    // Non-zero filters read the body as ContentResult2, whose text field is
                    // message rather than errorMessage.
                    val body = response.body() as ContentResult2?
                    if (body != null) {
                        if (!body.status.equals("error", ignoreCase = true)) {
                            emitter.onNext(body!!)
                        } else {
                            val message = body.message
                            ResponseMapper.emitMessage(emitter, if (message == null) genric else message)
                        }
                        return
                    }
                } else {
                    val code = response.raw().code
                    if (code == 500 || code == 502 || code == 503 || code == 504) {
                        Utils.emitError("ERROR_SERVICE_NOT_AVAILABLE", emitter)
                    } else {
                        ResponseMapper.emitMessage(emitter, genric)
                    }
                }
            }
        }
    }
}
