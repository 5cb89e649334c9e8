/*
 * Acts as the body of a flow. It fetches the top global search results for the query from the
 * repository's REST service and emits them once, mapped into an ApiResult.
 */
package search

import kotlinx.coroutines.flow.FlowCollector
import app.diagnostics.ResponseMapper
import app.home.LocalDataRepository
import results.ApiResult

class SearchResultsFlow(
    private val repository: LocalDataRepository,
    private val query: String
) : suspend (FlowCollector<ApiResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult>) {
        val restService = repository.restService
        val response = restService.getGlobalSearchResultsTop(query)
        // If the service call throws, the exception reaches the collector and nothing is emitted.
        collector.emit(ResponseMapper.toAPIResult(response))
    }
}
