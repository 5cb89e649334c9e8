package app.recognitionfeed

import androidx.lifecycle.h0_2
import app.recognition4.PagedItems
import kotlinx.coroutines.CoroutineScope
import results.AppInstalledEvent
import results.ErrorResult
import ui.error.ErrorViewModel

/** The recognition feed: its posts (a trailing null is the loader row) and paging state. */
class RecognitionFeedViewModel : ErrorViewModel() {
    val feedItems = ArrayList<Any?>()
    val feedLiveData = h0_2<ArrayList<Any?>>()
    var totalCount = 0
    var isLoading = false
}

/** Shows a loaded page of the feed; [refresh] replaces it. */
class RecognitionFeedFetcher(
    private val viewModel: RecognitionFeedViewModel,
    private val result: AppInstalledEvent,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.totalCount = PagedItems.merge(viewModel.feedItems, PagedItems.itemsOf(result.data), refresh)
        viewModel.feedLiveData.m(viewModel.feedItems)
    }
}

/** Reports a failed page of the feed. */
class RecognitionFeedErrorHandler(
    private val viewModel: RecognitionFeedViewModel,
    private val result: ErrorResult,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading = false
        viewModel.handleError(result.throwable ?: Throwable("Genric"), 0, !refresh)
    }
}
