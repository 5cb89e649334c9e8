package feedviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.network.results.RequestCacheState
import repositoryimpl.ReplyRepositoryImpl

/**
 * Likes and favourites of a post. The screen fills a request state's cache (request "like" or
 * "favorite", action, type, id) and puts it in [trigger]; [repository] sends it.
 */
class LikeFavoriteViewModel : ViewModel() {

    @JvmField
    val repository = ReplyRepositoryImpl()

    val trigger = h0_2<RequestCacheState>()

    var response: LiveData<*>? = null

    val likeRequestState = RequestCacheState()

    val favoriteRequest = RequestCacheState()

    var liveData: h0_2<Any>? = null

    var favoriteLiveData: h0_2<Any>? = null
}
