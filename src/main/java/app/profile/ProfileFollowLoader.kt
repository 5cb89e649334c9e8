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
 * Type-2 follow or unfollow of a person (params: peopleId and action); kind 11 of the callback
 * posts the answer, tagged PROFILE_FOLLOW, to [result].
 */
class ProfileFollowLoader : BaseRepository() {

    companion object {
        @JvmField
        var instance: ProfileFollowLoader? = null
    }

    var result: h0_2<NetworkResponse<*>?>? = null

    init {
        // The type-2 services come from the network component.
        AppDialogs().createApiService().inject(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetchData(key: String?, params: WeakHashMap<*, *>?): LiveData<*> {
        result = h0_2()
        val body = HashMap(params as Map<String, Any?>? ?: emptyMap())
        (apiService.followPeople(params?.get("peopleId")?.toString(), body) as Call<Any?>)
            .enqueue(ApiCallbackDispatcher(11, params, this))
        return result!!
    }
}
