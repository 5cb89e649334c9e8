/*
 * Loads the people-tab list by passing all params to getPeopleTabList and enqueuing the call with
 * ApiCallbackDispatcher code 8. It returns a new MutableLiveData that is also stored in result.
 */
package people2

import retrofit2.Call
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.kaltura.ApiCallbackDispatcher
import com.oblalin.aurora.zeus.network.NetworkResponse
import app.devicetoken.AppDialogs
import repository.BaseRepository
import java.util.WeakHashMap

class PeopleListLoader : BaseRepository() {

    init {
        // The type-2 services come from the network component.
        AppDialogs().createApiService().inject(this)
    }

    companion object {
        @JvmField
        var instance: PeopleListLoader? = null
    }

    var result: MutableLiveData<NetworkResponse<*>>? = null

    override fun fetchData(key: String?, params: WeakHashMap<*, *>?): LiveData<*> {
        result = MutableLiveData<NetworkResponse<*>>()
        // params must be non-null, since it is cast to a non-null Map; its entries go to the call
        // unchanged.
        val call = apiService.getPeopleTabList(params as Map<String, Any>) as Call<Any?>

        call.enqueue(ApiCallbackDispatcher(8, params, this))
        return result as MutableLiveData<NetworkResponse<*>>
    }
}
