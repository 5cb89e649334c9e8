/*
 * Enqueues an asynchronous updateAboutMe request built from paramsMap and returns a new LiveData
 * before any response arrives; id and payload are not used.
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

class AboutMeViewModel : BaseRepository() {

    lateinit var liveData: MutableLiveData<NetworkResponse<*>>

    companion object {
        @JvmField
        internal var instance: AboutMeViewModel? = null
    }

    override fun fetchData(id: String, paramsMap: WeakHashMap<*, *>, payload: RequestBody?): LiveData<NetworkResponse<*>> {

        // A fresh LiveData per call; before the first call the lateinit field is unset and reading
        // it throws UninitializedPropertyAccessException.
        liveData = MutableLiveData()
        (replyItems.updateAboutMe(paramsMap) as Call<Any?>).enqueue(CallbackHandler(paramsMap, this, 13))
        return liveData
    }

}
