package search

import app.globalsearch2.GlobalSearchViewModel
import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopResponse
import kotlinx.coroutines.CoroutineScope
import results.ErrorResult

/** A failed global search shows the no-results state for the term. */
class GlobalSearchErrorLambda(
    private val viewModel: GlobalSearchViewModel,
    private val result: ErrorResult,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postEmptyResults(viewModel.searchTerm)
    }
}

/** Publishes the top results that came with a failed search, if any. */
class GlobalSearchResultLambda(
    private val viewModel: GlobalSearchViewModel,
    private val topResponse: TopResponse?,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.topResponse.m(topResponse)
    }
}
