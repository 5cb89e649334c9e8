package app.comments

import androidx.lifecycle.h0_2
import app.recognition4.PagedItems
import kotlinx.coroutines.CoroutineScope
import states.Error
import states.SearchRefreshEvent
import ui.error.ErrorViewModel

/** The comments of an item (a trailing null is the loader row) and paging state. */
class CommentsViewModel : ErrorViewModel() {
    val comments = ArrayList<Any?>()
    val commentsLiveData = h0_2<ArrayList<Any?>>()
    var totalCount = 0
    var isRefreshing = false
}

/** Shows a loaded page of comments; [refresh] replaces them. */
class CommentsRefreshTask(
    private val viewModel: CommentsViewModel,
    private val state: SearchRefreshEvent<*>,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.totalCount = PagedItems.merge(viewModel.comments, PagedItems.itemsOf(state.data), refresh)
        viewModel.commentsLiveData.m(viewModel.comments)
    }
}

/** Reports a failed page of comments. */
class CommentsLoadMoreTask(
    private val viewModel: CommentsViewModel,
    private val state: Error<*>,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isRefreshing = false
        viewModel.handleError(state.cause ?: Throwable(state.message ?: "Genric"), 0, !refresh)
    }
}
