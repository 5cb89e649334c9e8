package app.recognition4

import com.oblalin.aurora.commons.model.recognition.AwardItem
import kotlinx.coroutines.CoroutineScope

/** Loads the posts of the awards just loaded, after the awards came without a refresh. */
class ActivityRefreshCoroutine(
    private val viewModel: AwardsViewModel,
    private val refresh: Boolean,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The posts are shown (profileState) ten at a time from the first, in place of those shown
     * before; a scroll to the end loads the next ten (PagedQueryLambda over awardItems).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.awardItems = ArrayList(viewModel.postIds.map { AwardItem(id = it) })
        viewModel.pageIndex = 0
        viewModel.pendingItems.clear()
        viewModel.totalCount.j(viewModel.postIds.size)
        PagedQueryLambda(viewModel, refresh)()
        viewModel.isLoading.j(false)
    }
}
