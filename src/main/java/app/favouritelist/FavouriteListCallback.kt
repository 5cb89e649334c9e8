package app.favouritelist

import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Passes a favourite people answer to the emitter: kind 0 a page of favourites, 1 the answer to
 * a favourite toggle. An unsuccessful answer or a failed call becomes the emitter's error.
 */
class FavouriteListCallback<T>(
    private val emitter: ObservableEmitter<Any>,
    private val repository: FavouriteListRepository,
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
