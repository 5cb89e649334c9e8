package deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import app.callbacks2.CallbackHandler
import okhttp3.z_2
import java.util.WeakHashMap

class LinkedInTokenRequest : BaseRepository() {
    var liveData: MutableLiveData<Any>? = null

    override fun callApi(
        apiKey: String,
        params: WeakHashMap<*, *>,
        body: z_2
    ): LiveData<Any> {
        // A new LiveData replaces the previous one on each call. The 26 passed below differs per
        // request class.
        liveData = MutableLiveData()
        replyItems.getLinkedinAccessToken(apiKey).enqueue(CallbackHandler(params, this, 26))
        return liveData!!
    }

    companion object {
        var instance: LinkedInTokenRequest? = null
    }


}
