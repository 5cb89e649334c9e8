package app.activityfeed

import androidx.lifecycle.h0_2
import app.recognition4.PagedItems
import kotlinx.coroutines.CoroutineScope
import states.Error
import states.SearchRefreshEvent
import ui.error.ErrorViewModel

/** An activity list: its activities (a trailing null is the loader row) and paging state. */
class ActivityListViewModel : ErrorViewModel() {
    val activities = ArrayList<Any?>()
    val activitiesLiveData = h0_2<ArrayList<Any?>>()
    var totalCount = 0
    var isRefreshing = false
}

/** Shows a loaded page of activities; [refresh] replaces them. */
class ActivityDetailLoader(
    private val viewModel: ActivityListViewModel,
    private val state: SearchRefreshEvent<*>,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.totalCount = PagedItems.merge(viewModel.activities, PagedItems.itemsOf(state.data), refresh)
        viewModel.activitiesLiveData.m(viewModel.activities)
    }
}

/** Reports a failed page of activities. */
class ActivityDetailErrorHandler(
    private val viewModel: ActivityListViewModel,
    private val state: Error<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isRefreshing = false
        viewModel.handleError(state.cause ?: Throwable(state.message ?: "Genric"), 0, viewModel.activities.isNotEmpty())
    }
}
