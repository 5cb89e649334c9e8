/*
 * Bridges one retrofit JSON call into an RxJava emitter: every response, successful or not, is
 * passed as is to AlbumCallback.emitBody, and a network or conversion failure goes to the emitter.
 */
package app.people

import app.album.AlbumCallback
import app.album.FavouritePeopleRepository
import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Emits the favourite people page of [repository]'s request; errors fail the emitter. */
class PeopleCallback(
    private val repository: FavouritePeopleRepository,
    private val emitter: ObservableEmitter<Any>,
    private val kind: Int
) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) =
        AlbumCallback.emitBody(emitter, response)

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // tryOnError drops the error when the subscriber has already disposed, instead of sending
        // it to RxJava's global error handler as onError would.
        emitter.tryOnError(t)
    }
}
