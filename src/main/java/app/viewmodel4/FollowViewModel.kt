/*
 * Sends paramsMap twice to followUnFollowData, once as the map and once as JSON from
 * AppUtils.mapToJson, enqueues the call asynchronously and returns a new LiveData before any
 * reply.
 */
package app.viewmodel4

import retrofit2.Call
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.network.NetworkResponse
import app.callbacks2.CallbackHandler
import java.util.WeakHashMap
import okhttp3.RequestBody

class FollowViewModel : BaseRepository() {

    lateinit var liveData: MutableLiveData<NetworkResponse<*>>

    companion object {
        @JvmField
        internal var instance: FollowViewModel? = null
    }

    override fun fetchData(id: String?, paramsMap: WeakHashMap<*, *>, payload: RequestBody?): LiveData<NetworkResponse<*>> {

        // Replaced on each call; before the first call reading the lateinit field throws.
        liveData = MutableLiveData()

        (replyItems.followUnFollowData(paramsMap, AppUtils.mapToJson(paramsMap)) as Call<Any?>).enqueue(CallbackHandler(paramsMap, this, 16))

        return liveData
    }

}
