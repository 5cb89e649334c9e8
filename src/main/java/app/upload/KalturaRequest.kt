package app.upload

import app.media.EmitterCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import retrofit2.Call

/**
 * One video-service request of the type-1 upload. The answer is emitted as the model [kind]
 * selects in EmitterCallback (4 MediaParams, 11 GetUploadedToken); a refused answer or a failed
 * call ends the stream with an error. A call can be sent once, so each subscription needs a new
 * request.
 */
class KalturaRequest(private val kind: Int, private val call: Call<*>?) : ObservableOnSubscribe<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val request = call as Call<Any>?
        if (request == null) {
            emitter.onError(IllegalStateException("The video service is not set"))
            return
        }
        request.enqueue(EmitterCallback(emitter, kind))
    }
}
