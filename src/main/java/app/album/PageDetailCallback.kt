/*
 * Connects a Retrofit enqueue callback to an RxJava emitter. It calls onNext and then onComplete
 * once for a 2xx answer with a body, and tryOnError for every other outcome. tryOnError does not
 * throw when the downstream is already disposed.
 */
package app.album

import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResponse
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Emits the content detail answer of [repository]'s request; a failed call or HTTP error fails the emitter. */
class PageDetailCallback(
    private val repository: PageRepository,
    private val emitter: ObservableEmitter<Any>,
    private val kind: Int
) : Callback<ContentDetailResponse> {

    override fun onResponse(call: Call<ContentDetailResponse>, response: Response<ContentDetailResponse>) {
        val body = response.body()
        // A 2xx with an empty body, such as 204, also goes to the error branch.
        if (response.isSuccessful && body != null) {
            emitter.onNext(body)
            emitter.onComplete()
        } else {
            emitter.tryOnError(HttpException(response))
        }
    }

    override fun onFailure(call: Call<ContentDetailResponse>, t: Throwable) {
        emitter.tryOnError(t)
    }
}
