/*
 * Requests user info through replyItems with the map's "userInfoJson" string and returns a fresh
 * QueuedMutableLiveData. The reply goes to a PollingCallback that holds this loader, an empty
 * header map and an empty Ref holder.
 */
package obtevo

import retrofit2.Call
import androidx.lifecycle.LiveData
import app.base.BaseRepository
import com.oblalin.aurora.sfcore.network.NetworkResponse
import livedata.QueuedMutableLiveData
import kotlin.jvm.internal.Ref
import app.callbacks2.PollingCallback
import okhttp3.RequestBody
import java.util.WeakHashMap

class UserInfoLoader : BaseRepository() {
    companion object {
        @JvmField
        var instance: UserInfoLoader? = null
    }

    /**
     * Null until fetchData runs, and each call replaces it.
     */
    var liveData: QueuedMutableLiveData<NetworkResponse<*>>? = null


    @Suppress("UNCHECKED_CAST")
    override fun fetchData(type: String?, map: WeakHashMap<*, *>?, body: RequestBody?):LiveData<NetworkResponse<*>> {
        liveData = QueuedMutableLiveData()
        val headerMap = WeakHashMap<String,Any>()
        (replyItems.getUserInfoNewApi(map?.get("userInfoJson") as String?) as Call<Any?>).enqueue(PollingCallback(Ref.ObjectRef<Any?>(), headerMap,this))
        return liveData as QueuedMutableLiveData<NetworkResponse<*>>

    }
}
