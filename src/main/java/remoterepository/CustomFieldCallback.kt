package remoterepository

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Hands the custom fields answer of [repository] to [emitter]: the body then completion, or the
 * error. Kind 0 is the custom fields request, the only one.
 */
class CustomFieldCallback(
    val repository: Any?,
    val emitter: ObservableEmitter<Any>,
    val kind: Int
) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            emitter.onNext(body)
            emitter.onComplete()
        } else {
            emitter.onError(HttpException(response))
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        emitter.onError(t)
    }
}
