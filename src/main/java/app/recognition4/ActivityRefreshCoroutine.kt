package app.recognition4

import kotlinx.coroutines.CoroutineScope

/** Loads the posts of the awards just loaded, after the awards came without a refresh. */
class ActivityRefreshCoroutine(
    private val viewModel: AwardsViewModel,
    private val refresh: Boolean,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadPosts(refresh)
    }
}
