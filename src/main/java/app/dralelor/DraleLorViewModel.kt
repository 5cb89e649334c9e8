package app.dralelor

import androidx.lifecycle.h0_2
import app.recognition4.PagedItems
import kotlinx.coroutines.CoroutineScope
import results.AppInstalledEvent
import results.ErrorResult
import ui.error.ErrorViewModel

/** A list of the recognition hub: its items (a trailing null is the loader row) and paging state. */
class DraleLorViewModel : ErrorViewModel() {
    val hubItems = ArrayList<Any?>()
    val hubLiveData = h0_2<ArrayList<Any?>>()
    var totalCount = 0
    var isLoading = false
}

/** Shows a loaded page of the hub list; [refresh] replaces it. */
class DraleLorRefreshTask(
    private val viewModel: DraleLorViewModel,
    private val result: AppInstalledEvent,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.totalCount = PagedItems.merge(viewModel.hubItems, PagedItems.itemsOf(result.data), refresh)
        viewModel.hubLiveData.m(viewModel.hubItems)
    }
}

/** Reports a failed page of the hub list. */
class DraleLorLoadMoreTask(
    private val viewModel: DraleLorViewModel,
    private val result: ErrorResult,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading = false
        viewModel.handleError(result.throwable ?: Throwable("Genric"), 0, !refresh)
    }
}
