package remoterepository

import retrofit2.Call
import valuerepository.ValueRepository
import java.util.WeakHashMap

/** A person's published content, the profile's extra list (params: authoredBy, size, nextPageToken). */
class ProfileExtraRepository : ValueRepository() {
    companion object {
        @JvmField
        var instance: ProfileExtraRepository? = null
    }

    override fun request(key: String?, params: WeakHashMap<*, *>?): Call<*> = apiService.getPeopleContent(map(params))
}
