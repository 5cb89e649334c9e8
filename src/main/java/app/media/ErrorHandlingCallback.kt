/*
 * Turns a Retrofit response for content into an item or an error on an RxJava ObservableEmitter.
 * The type chosen at construction selects the body model: 0 reads ContentDetailResponse, and any
 * other value reads ContentResult2. Both branches then follow the same rules. Transport failures
 * go straight to emitFailure.
 */
package app.media

import app.diagnostics.ResponseMapper.Companion.emitErrorMessage
import app.diagnostics.ResponseMapper.Companion.emitFailure
import app.tasks.Utils.emitError
import app.tasks.Utils.isResponseSuccessful
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResponse
import content.ContentResult2
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ErrorHandlingCallback(
    private val emitter: ObservableEmitter<Any>,
    private val repository: InstanceHolder,
    private val type: Int
) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        emitFailure(emitter, t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (type) {
            0 -> {
                with(response) {
                    // takeIf and apply leave a non-null Boolean when the check passes, so the
                    // elvis runs only on a failed check. A passing response with a null body
                    // therefore emits nothing.
                    isResponseSuccessful(
                        call,
                        "call",
                        response,
                        "response"
                    ).takeIf { it }?.apply {
                        body()?.let {
                            (it as ContentDetailResponse).apply {
                                // The status is matched ignoring case, and an error status sends
                                // the body's message, or "Genric" when it is null, through
                                // emitErrorMessage.
                                if (status.equals("error", true)) {
                                    emitErrorMessage(emitter, message ?: "Genric")
                                } else {
                                    emitter.onNext(this)
                                }
                            }
                        }
                    } ?: raw().code.takeIf { value ->
                        value == 500 || value == 502 || value == 503 || value == 504
                    }?.let {
                        // Only 500, 502, 503 and 504 map to this error. Other failed codes, such
                        // as 404 or 501, leave the stream without any item or error.
                        emitError("ERROR_SERVICE_NOT_AVAILABLE", emitter)
                    }
                }
            }
            else -> {
                with(response) {
                    isResponseSuccessful(
                        call,
                        "call",
                        response, "response"
                    ).takeIf { it }?.apply {
                        body()?.let {
                            (it as ContentResult2).apply {
                                // Same case-insensitive status rule and message fallback as the
                                // type 0 branch.
                                if (status.equals("error", true)) {
                                    emitErrorMessage(emitter, message ?: "Genric")
                                } else {
                                    emitter.onNext(this)
                                }
                            }
                        }
                    }
                        ?: raw().code.takeIf { value ->
                            value == 500 || value == 502 || value == 503 || value == 504
                        }?.let {
                            // Same status-code filter as the type 0 branch.
                            emitError("ERROR_SERVICE_NOT_AVAILABLE", emitter)
                        }
                }
            }
        }
    }
}
