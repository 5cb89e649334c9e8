package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.h0_2
import app.devicetoken.AppDialogs
import app.kaltura.ApiCallbackDispatcher
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository
import retrofit2.Call
import java.util.WeakHashMap

/**
 * Type-2 favourite or unfavourite of a person (params: peopleId and action); kind 10 of the
 * callback posts the answer, tagged PROFILE_FAVORITE, to [result].
 */
class ProfileFavoriteLoader : BaseRepository() {

    companion object {
        @JvmField
        var instance: ProfileFavoriteLoader? = null
    }

    var result: h0_2<NetworkResponse<*>?>? = null

    init {
        // The type-2 services come from the network component.
        AppDialogs().createApiService().inject(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetchData(key: String?, params: WeakHashMap<*, *>?): LiveData<*> {
        result = h0_2()
        (apiService.favouritePeople(HashMap(params as Map<String, Any?>? ?: emptyMap())) as Call<Any?>)
            .enqueue(ApiCallbackDispatcher(10, params, this))
        return result!!
    }
}
