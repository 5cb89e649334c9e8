/*
 * Requests the user's full content list through replyItems using the map's "allContentJson" string
 * and returns a new LiveData; a CallbackHandler given the map, this loader and code 18 handles the
 * reply.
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

class UserAllContentsLoader: BaseRepository() {

    companion object {
        @JvmField
        var instance: UserAllContentsLoader? = null
    }

    lateinit var liveData: MutableLiveData<NetworkResponse<*>>

    /**
     * map must not be null; the !! throws otherwise.
     */
    override fun fetchData(type: String?, map: WeakHashMap<*, *>?, body: RequestBody?):LiveData<NetworkResponse<*>> {
        liveData = MutableLiveData()
        (replyItems.getUserAllContentsListApi(map!!["allContentJson"] as String?) as Call<Any?>)
            .enqueue(CallbackHandler(map, this, 18))
        return liveData
    }
}
