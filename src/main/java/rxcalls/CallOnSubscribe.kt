package rxcalls

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Sends a Retrofit call when subscribed: a successful body is emitted and completes; any failure is the error. [kind] names the call. */
class CallOnSubscribe(private val call: Call<*>, private val kind: Int) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        @Suppress("UNCHECKED_CAST")
        (call as Call<Any>).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    emitter.onNext(body)
                    emitter.onComplete()
                } else {
                    emitter.tryOnError(retrofit2.HttpException(response))
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                emitter.tryOnError(t)
            }
        })
    }
}
