package repository

import app.media.EmitterCallback
import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import retrofit2.Call

/**
 * One entry request of the type-2 video upload: type 0 adds the uploaded content to an entry,
 * any other type creates the entry. The answer is emitted as MediaParams.
 */
class RepositoryCallEmitter(
    private val repository: UploadRepository,
    private val params: Map<String, Any>,
    private val body: JsonObject,
    private val type: Int
) : ObservableOnSubscribe<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val api = repository.api
        if (api == null) {
            emitter.onError(IllegalStateException("The upload service is not set"))
            return
        }
        val call = when (type) {
            0 -> api.addContent(app.config2.AppPreferences.getKalturaUrl() + "api_v3/service/media/action/addContent", params, body)
            else -> api.addEntry(app.config2.AppPreferences.getKalturaUrl() + "api_v3/service/media/action/add", params, body)
        } as Call<Any>
        call.enqueue(EmitterCallback(emitter, 4))
    }
}
