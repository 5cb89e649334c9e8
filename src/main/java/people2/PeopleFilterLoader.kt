/*
 * Loads people-tab filter data by choosing one of three API calls from the "title" entry of params
 * and enqueuing it with ApiCallbackDispatcher code 7. fetchData returns a new MutableLiveData that
 * is also stored in result, replacing the previous one; this code never sets a value on it.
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

class PeopleFilterLoader : BaseRepository() {

    init {
        // The type-2 services come from the network component.
        AppDialogs().createApiService().inject(this)
    }

    companion object {
        @JvmField
        var instance: PeopleFilterLoader? = null
    }

    var result: MutableLiveData<NetworkResponse<*>>? = null

    override fun fetchData(key: String?, params: WeakHashMap<*, *>?): LiveData<*> {
        var term: String? = null
        val termObject = params?.get("term")
        // term stays null unless params holds a "term" whose string form is non-empty, so an empty
        // string is sent as null.
        if (termObject?.toString()?.isNotEmpty() == true) {
            val termValue = params?.get("term")
            if (termValue != null) {
                term = termValue.toString()
            }
        }
        result = MutableLiveData<NetworkResponse<*>>()
        // A missing title becomes the string "null" and goes to the default call; "category"
        // ignores term and always asks for 100.
        val title = params?.get("title").toString()
        when (title) {
            "expertises" -> {
                (apiService.getPeopleTabExpertiseFilterData(title, term) as Call<Any?>?)?.enqueue(ApiCallbackDispatcher(7, params, this))
            }
            "category" -> {
                (apiService.getPeopleTabCategoryFilterData(100) as Call<Any?>?)?.enqueue(ApiCallbackDispatcher(7, params, this))
            }
            else -> {
                (apiService.getPeopleTabFilterData(title, term) as Call<Any?>?)?.enqueue(ApiCallbackDispatcher(7, params, this))
            }
        }
        return result as MutableLiveData<NetworkResponse<*>>
    }
}
