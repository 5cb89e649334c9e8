package deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import app.callbacks2.CallbackHandler
import okhttp3.z_2
import java.util.WeakHashMap

class CampaignInfoRequest : BaseRepository() {
    var liveData: MutableLiveData<Any>? = null

    override fun callApi(apiKey: String, params: WeakHashMap<*, *>, body: z_2): LiveData<Any> {
        liveData = MutableLiveData()
        // Unlike its sibling requests, this one builds the call from params, not apiKey; each call
        // replaces liveData.
        replyItems.getSingleCampaignInfo(params).enqueue(CallbackHandler(params, this, 28))
        return liveData!!
    }

    companion object {
        var instance: CampaignInfoRequest? = null
    }
}
