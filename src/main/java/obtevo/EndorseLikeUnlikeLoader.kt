/*
 * Sends an endorse, like or unlike request through replyItems and returns a new LiveData for it; a
 * CallbackHandler given the map, this loader and code 17 handles the reply.
 */
package obtevo

import retrofit2.Call
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import com.oblalin.aurora.sfcore.network.NetworkResponse
import app.callbacks2.CallbackHandler
import okhttp3.RequestBody
import java.util.WeakHashMap

class EndorseLikeUnlikeLoader: BaseRepository() {

    companion object {
        @JvmField
        var instance: EndorseLikeUnlikeLoader? = null
    }

    lateinit var liveData: MutableLiveData<NetworkResponse<*>>

    /**
     * map must be non-null: the cast to Map below throws on null.
     */
    override fun fetchData(type: String, map: WeakHashMap<*, *>?, body: RequestBody?):LiveData<NetworkResponse<*>> {
        liveData = MutableLiveData()
        (replyItems.endorseLikeUnlike(type,map as Map<String, Any>) as Call<Any?>).enqueue(CallbackHandler(map, this,17))
        return liveData
    }
}
