package profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.network.results.ProfileRequestType
import app.network.results.RequestCacheState
import java.util.WeakHashMap

/**
 * A type-2 profile's favourite toggle: [updateFavorite] sets the request on [loadListInput], which
 * the screen switches through CallbackAdapter kind 13.
 */
class ProfileFavoriteRepository : ViewModel() {

    @JvmField
    val loadListInput: h0_2<RequestCacheState> = h0_2()

    private val request = RequestCacheState()

    /** params: peopleId and the action (favoritePeople or unFavoritePeople). */
    fun updateFavorite(params: MutableMap<String?, String?>) {
        request.cache = params as? WeakHashMap<*, *> ?: WeakHashMap(params)
        request.type = ProfileRequestType.PROFILE_FAVORITE
        loadListInput.m(request)
    }
}
