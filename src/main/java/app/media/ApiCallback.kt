package app.media

import app.base.BaseRestActivity
import io.reactivex.ObservableEmitter
import results.ErrorResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Emits the answer of a content detail call (kind 0: the page detail, 1: the related contents) as
 * an ApiResult mapped by [repository], then completes; a failed call emits an ErrorResult.
 */
class ApiCallback<T>(
    private val emitter: ObservableEmitter<Any>,
    private val repository: BaseRestActivity,
    private val kind: Int
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (emitter.isDisposed) return
        emitter.onNext(repository.mapResponse(response))
        emitter.onComplete()
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (emitter.isDisposed) return
        emitter.onNext(ErrorResult(null, "error", repository.mapError(t)))
        emitter.onComplete()
    }
}
