package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.sfcore.network.NetworkResponse
import app.callbacks2.CallbackHandler
import java.util.WeakHashMap
import okhttp3.RequestBody

/**
 * Each fetch replaces liveData, so observers of an earlier call's LiveData get nothing from later
 * fetches.
 */
class AlertDataSource : BaseRepository() {
 var liveData : MutableLiveData<NetworkResponse<*>>? = null
    companion  object {
        @JvmField
        var instance : AlertDataSource? = null
    }

    /** Fetches the user's alerts; key and requestBody are not used by this request. */
    override fun fetchData(netwrkTag: String?,
                           header: WeakHashMap<*, *>?,
                           modelReq: RequestBody?): LiveData<NetworkResponse<*>> {
        liveData = MutableLiveData()
        val call = replyItems.alertData()
        // enqueue is asynchronous, so the LiveData returned below is still empty when the caller
        // gets it.
        // The handler takes any body; the alerts arrive as a JsonObject.
        @Suppress("UNCHECKED_CAST")
        (call as retrofit2.Call<Any?>).enqueue(CallbackHandler(header, this, 8))
        return liveData as MutableLiveData<NetworkResponse<*>>

    }

}
