/*
 * Makes one global search request for the query through the repository's rest service and emits
 * the mapped ApiResult exactly once to the given collector.
 */
package app.search2

import kotlinx.coroutines.flow.FlowCollector
import app.diagnostics.ResponseMapper
import results.ApiResult
import search.GlobalSearchRepository

class GlobalSearchResultsFlow(val repository: GlobalSearchRepository, val query: String) {
    suspend fun collect(collector: FlowCollector<ApiResult>) {
        collector.emit(ResponseMapper.mapResponse(repository.restService.getGlobalSearchResults_Question(query)))
    }
}
