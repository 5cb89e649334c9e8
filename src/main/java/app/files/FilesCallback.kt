package app.files

import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Passes a favourite files answer to the emitter: kind 0 a page of files, 1 the answer to a
 * favourite toggle. An unsuccessful answer or a failed call becomes the emitter's error.
 */
class FilesCallback<T>(
    private val emitter: ObservableEmitter<Any>,
    private val repository: FilesRepository,
    private val kind: Int
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            emitter.onNext(body)
        } else {
            emitter.tryOnError(HttpException(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        emitter.tryOnError(t)
    }
}
