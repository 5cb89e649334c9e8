/*
 * Fetches a user's org chart through replyItems and returns a new LiveData for each fetchData
 * call. Any earlier call is cancelled before the new one is enqueued with a CallbackHandler that
 * receives this repository and the query map.
 */
package app.orgchart2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import app.callbacks2.CallbackHandler
import com.oblalin.aurora.sfcore.network.HttpResponseInterface
import com.oblalin.aurora.sfcore.network.NetworkResponse
import okhttp3.RequestBody
import retrofit2.Call
import java.util.WeakHashMap

class OrgChartRepository : BaseRepository() {
    var orgChartCall: Call<Any?>? = null
    var liveData: MutableLiveData<NetworkResponse<HttpResponseInterface<*>>>? = null

    override fun fetchData(userId: String?, queryMap: WeakHashMap<*, *>?, body: RequestBody?): LiveData<NetworkResponse<HttpResponseInterface<*>>> {
        liveData = MutableLiveData()
        // Retrofit marks a call as executed once it is enqueued, so an earlier fetch that is still
        // in flight is cancelled before the new one starts.
        if(orgChartCall!=null && orgChartCall!!.isExecuted()){
            orgChartCall?.cancel()
        }
        orgChartCall = replyItems.getOrgChart(userId) as Call<Any?>
        orgChartCall?.enqueue(CallbackHandler(this, queryMap, 22))
        return liveData as MutableLiveData<NetworkResponse<HttpResponseInterface<*>>>
    }

    companion object {
        @JvmField
        var sharedInstance: OrgChartRepository? = null
    }


}
