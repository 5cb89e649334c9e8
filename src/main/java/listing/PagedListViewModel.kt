package listing

import androidx.lifecycle.h0_2
import ui.error.ErrorViewModel

/**
 * State of a paged list screen: the rows loaded so far ([listData], ending with a loader row while
 * more pages follow), whether a first answer came and whether a page is loading.
 */
open class PagedListViewModel : ErrorViewModel() {
    val isDataLoaded = h0_2<Boolean>()
    val listData = h0_2<Any?>()
    val isLoading = h0_2<Boolean>()
}

/** Publishes the rows of a page (after a success, or the unchanged rows after a failure). */
open class PublishListTask(
    private val viewModel: PagedListViewModel,
    private val list: ArrayList<Any?>,
    private val success: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        viewModel.listData.m(list)
        return success
    }
}

/** Reports a failed page load; a page after the first counts as a load-more. */
open class ListErrorTask(
    private val viewModel: PagedListViewModel,
    private val throwable: Throwable?,
    private val list: ArrayList<Any?>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.handleError(throwable ?: Throwable("Genric"), 0, list.isNotEmpty())
    }
}
