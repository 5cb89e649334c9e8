/*
 * Fetches campaign data for an apiKey. fetchData stores a fresh h0_2 in liveData, enqueues the
 * call with a CallbackHandler given params, this repository and 29, and returns that liveData.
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

class CampaignDataRequest : BaseRepository() {
    var liveData: MutableLiveData<Any>? = null

    override fun fetchData(apiKey: String?, params: WeakHashMap<*, *>?, body: RequestBody?): LiveData<Any> {
        // Each call replaces liveData, so observers of an earlier call keep the old object.
        liveData = h0_2()
        (replyItems.getCampaignData(apiKey) as Call<Any?>).enqueue(CallbackHandler(params, this, 29))
        return liveData!!
    }

    companion object {
        var instance: CampaignDataRequest? = null
    }
}
