package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.h0_2
import app.devicetoken.AppDialogs
import app.kaltura.ApiCallbackDispatcher
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository
import retrofit2.Call
import java.util.WeakHashMap

/** Type-2 profile of one person (params: peopleId); kind 9 of the callback posts it to [result]. */
class PeopleProfileLoader : BaseRepository() {

    companion object {
        @JvmField
        var instance: PeopleProfileLoader? = null
    }

    var result: h0_2<NetworkResponse<*>?>? = null

    init {
        // The type-2 services come from the network component.
        AppDialogs().createApiService().inject(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetchData(key: String?, params: WeakHashMap<*, *>?): LiveData<*> {
        // Each load replaces result, so only the latest caller's LiveData gets the answer.
        result = h0_2()
        (apiService.getPeopleProfile(params?.get("peopleId")?.toString()) as Call<Any?>)
            .enqueue(ApiCallbackDispatcher(9, params, this))
        return result!!
    }
}
