/*
 * Sends the connect-app request for an apiKey. fetchData stores a fresh h0_2 in liveData, enqueues
 * with a CallbackHandler given params, this repository and 28, and returns that liveData.
 */
package deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import app.base.BaseRepository
import app.callbacks2.CallbackHandler
import okhttp3.RequestBody
import retrofit2.Call
import java.util.WeakHashMap

class ConnectAppRequest : BaseRepository() {
    var liveData: MutableLiveData<Any>? = null

    override fun fetchData(apiKey: String?, params: WeakHashMap<*, *>?, body: RequestBody?): LiveData<Any> {
        // Replaced on every call, so only the latest caller's LiveData is held here.
        liveData = h0_2()
        (replyItems.connectAppApi(apiKey) as Call<Any?>).enqueue(CallbackHandler(params, this, 28))
        return liveData!!
    }

    companion object {
        var instance: ConnectAppRequest? = null
    }

}
