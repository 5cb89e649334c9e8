package sources

import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.HttpException
import java.io.IOException

/** Runs [call] and emits its body, mapped by [map]; a failed answer or an empty body ends in an error. */
internal fun <T : Any> emitCall(emitter: ObservableEmitter<Any>, call: Call<T>, map: (T) -> Any = { it }) {
    try {
        val response = call.execute()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            emitter.onNext(map(body))
            emitter.onComplete()
        } else {
            emitter.tryOnError(HttpException(response))
        }
    } catch (e: IOException) {
        emitter.tryOnError(e)
    }
}
