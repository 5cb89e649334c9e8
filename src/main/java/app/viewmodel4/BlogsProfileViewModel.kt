/*
 * Enqueues an asynchronous getBlogs_Profile request for id, handing paramsMap only to the
 * CallbackHandler, and returns a new LiveData before any response arrives; payload is unused.
 */
package app.viewmodel4

import retrofit2.Call
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import com.oblalin.aurora.sfcore.network.NetworkResponse
import app.callbacks2.CallbackHandler
import java.util.WeakHashMap
import okhttp3.RequestBody

class BlogsProfileViewModel : BaseRepository() {

    lateinit var liveData: MutableLiveData<NetworkResponse<*>>

    companion object {
        @JvmField
        internal var instance: BlogsProfileViewModel? = null
    }

    override fun fetchData(id: String, paramsMap: WeakHashMap<*, *>, payload: RequestBody?): LiveData<NetworkResponse<*>> {

        // Replaced on each call; reading the lateinit field before the first call throws
        // UninitializedPropertyAccessException.
        liveData = MutableLiveData()
        (replyItems.getBlogs_Profile(id) as Call<Any?>).enqueue(CallbackHandler(paramsMap, this, 14))
        return liveData
    }

}
