/*
 * Fetches a single campaign's info, passing params as the request itself. fetchData stores a fresh
 * h0_2 in liveData, enqueues with a CallbackHandler given params, this repository and 25, and
 * returns it.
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

class CampaignInfoRequest : BaseRepository() {
    var liveData: MutableLiveData<Any>? = null

    override fun fetchData(apiKey: String?, params: WeakHashMap<*, *>?, body: RequestBody?): LiveData<Any> {
        // A new object per call, so an earlier caller's LiveData is not updated by this request.
        liveData = h0_2()
        (replyItems.getSingleCampaignInfo(params) as Call<Any?>).enqueue(CallbackHandler(params, this, 25))
        return liveData!!
    }

    companion object {
        var instance: CampaignInfoRequest? = null
    }
}
