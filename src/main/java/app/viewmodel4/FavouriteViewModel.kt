/*
 * Enqueues an asynchronous updateFavrioute request built from paramsMap and returns a new LiveData
 * before the reply; id may be null here and, like payload, is unused.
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

class FavouriteViewModel : BaseRepository() {

    lateinit var liveData: MutableLiveData<NetworkResponse<*>>

    companion object {
        @JvmField
        internal var instance: FavouriteViewModel? = null
    }

    override fun fetchData(id: String?, paramsMap: WeakHashMap<*, *>, payload: RequestBody?): LiveData<NetworkResponse<*>> {

        // A new LiveData per call; the lateinit field throws if read before the first fetchData.
        liveData = MutableLiveData()
        (replyItems.updateFavrioute(paramsMap) as Call<Any?>).enqueue(CallbackHandler(paramsMap, this, 15))
        return liveData
    }

}
