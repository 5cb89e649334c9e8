package postfunctions

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.network.results.RequestCacheState
import feedviewmodel.LikeFavoriteViewModel
import results.ApiResult

/**
 * Sends a like or favourite request: the state's cache holds the action (like, unlike, favorite,
 * unfavorite) and the post id; the request kind ("like" or "favorite") comes back with an error.
 */
class LikeFavoriteFunction(private val viewModel: LikeFavoriteViewModel) : Function<RequestCacheState, LiveData<ApiResult>> {

    override fun apply(input: RequestCacheState): LiveData<ApiResult> {
        val params = input.cache as Map<*, *>
        val repository = viewModel.repository
        return repository.send(
            repository.apiService.postFeedAction(params["id"] as String?, params["action"] as String?),
            params["request"]
        )
    }
}
