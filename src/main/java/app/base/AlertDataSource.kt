package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.sfcore.network.NetworkResponse
import app.callbacks2.CallbackHandler
import java.util.WeakHashMap
import okhttp3.z_2

/**
 * Each fetch replaces liveData, so observers of an earlier call's LiveData get nothing from later
 * fetches.
 */
class AlertDataSource : BaseRepository() {
 var liveData : MutableLiveData<NetworkResponse<*>>? = null
    companion  object {
        var instance : AlertDataSource? = null
    }

    override fun fetchAlerts(netwrkTag: String,
                             header: WeakHashMap<*, *>,
                             modelReq: z_2): LiveData<NetworkResponse<*>> {
        liveData = MutableLiveData()
        val call = apiService.alertData()
        // enqueue is asynchronous, so the LiveData returned below is still empty when the caller
        // gets it.
        call.enqueue(CallbackHandler(header, this, 8))
        return liveData as MutableLiveData<NetworkResponse<*>>

    }

}
