package app.tasks2

import app.media.EmitterCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.MultipartBody
import repository.UploadRepository
import retrofit2.Call

/**
 * A multipart request of the type-2 video upload. Kind 2 sends one part of the file to [url]
 * with [params]; the upload token answered is emitted.
 */
class MultiTaskRunner(
    private val kind: Int,
    private val repository: UploadRepository,
    private val url: String,
    private val params: Map<String, Any>,
    private val part: MultipartBody.Part
) : ObservableOnSubscribe<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val api = repository.api
        if (api == null) {
            emitter.onError(IllegalStateException("The upload service is not set"))
            return
        }
        when (kind) {
            2 -> (api.uploadChunk(url, params, part) as Call<Any>).enqueue(EmitterCallback(emitter, 11))
            else -> emitter.onError(IllegalArgumentException("Unknown multipart request $kind"))
        }
    }
}
