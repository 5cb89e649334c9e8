package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import app.callbacks2.CallbackHandler
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import java.util.WeakHashMap

/**
 * The type-1 profile's picture and cover uploads; CallbackHandler kinds 19 and 20 post each
 * answer to [liveData] as a ResponseHolder.
 */
class ItemViewModel : BaseRepository() {
    val liveData = MutableLiveData<Any?>()

    /** Uploads [requestBody] as the file [fileName]; [params] (with "uploadtype") go back with the answer. */
    override fun fetchData(fileName: String?, params: WeakHashMap<*, *>?, requestBody: RequestBody?): LiveData<*> {
        val part = MultipartBody.Part.createFormData("file", fileName, requestBody!!)
        @Suppress("UNCHECKED_CAST")
        (replyItems.uploadContentVersion(part) as Call<Any?>).enqueue(CallbackHandler(20, this, params))
        return liveData
    }
}
