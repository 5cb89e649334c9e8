/*
 * Builds an ActivityRequest from a WeakHashMap of person settings, enqueues
 * apiService.getOrgChartData with an ApiCallbackDispatcher that gets code 20, this instance and
 * the map, and returns a new MutableLiveData. Each fetchData call replaces both liveData and call,
 * so LiveData returned by an earlier call is no longer the one this object holds.
 */
package app.orgchart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.kaltura.ApiCallbackDispatcher
import com.oblalin.aurora.zeus.network.HttpResponseInterface
import com.oblalin.aurora.zeus.network.NetworkResponse
import requests.ActivityRequest
import repository.BaseRepository
import retrofit2.Call
import java.util.WeakHashMap

class OrgChartViewModel : BaseRepository() {

    var liveData: MutableLiveData<NetworkResponse<HttpResponseInterface<Any?>?>>? = null

    var call: Call<Any?>? = null

    override fun fetchData(
        tag: String?,
        person: WeakHashMap<*, *>?
    ): LiveData<NetworkResponse<HttpResponseInterface<Any?>?>> {
        liveData = MutableLiveData()
        // Drop a request that is still in flight before starting a new one
        if (call != null && call!!.isExecuted) {
            call?.cancel()
        }
        val activityRequest = ActivityRequest()
        // person!! and the casts throw unless the map holds a String under peopleId and Booleans
        // under includeChild, includeParent and includeGrandParent.
        activityRequest.peopleId = person!!["peopleId"] as String
        activityRequest.includeChildren = (person["includeChild"] as Boolean)
        activityRequest.includeParent = (person["includeParent"] as Boolean)
        activityRequest.includeGrandparent = (person["includeGrandParent"] as Boolean)
        call = apiService.getOrgChartData(activityRequest) as Call<Any?>
        // 20 selects the org chart handling in the shared callback
        call?.enqueue(ApiCallbackDispatcher(20, this, person))
        return liveData as MutableLiveData<NetworkResponse<HttpResponseInterface<Any?>?>>
    }

    companion object {
        @JvmField
        var instance: OrgChartViewModel? = null
    }
}
