package app.album

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Emits the answer of [repository]'s album request (kind 0 the album detail, 1 a media like); a
 * failed call, an HTTP error or a status of "error" fails the emitter.
 */
class AlbumCallback(
    private val repository: AlbumRepository,
    private val emitter: ObservableEmitter<Any>,
    private val kind: Int
) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) = emitBody(emitter, response)

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        emitter.tryOnError(t)
    }

    companion object {
        /** Shared by the type-1 JSON answers: the body on success, else an error with the message. */
        fun emitBody(emitter: ObservableEmitter<Any>, response: Response<JsonObject>) {
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                emitter.tryOnError(HttpException(response))
                return
            }
            val status = body.get("status")?.takeIf { it.isJsonPrimitive }?.asString
            if (status.equals("error", ignoreCase = true)) {
                val message = body.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "Genric"
                emitter.tryOnError(Exception(message))
            } else {
                emitter.onNext(body)
                emitter.onComplete()
            }
        }
    }
}
