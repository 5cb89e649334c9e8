/*
 * Runs a Confluence file search as a suspending flow body. Invoking it fetches global search
 * results for searchValue through the repository's rest service, converts them with toApiResult,
 * and emits that single result.
 */
package search2

import app.home.LocalDataRepository
import results.ApiResult

import kotlinx.coroutines.flow.FlowCollector

class ConfluenceSearchFlow(
    private val searchRequest: LocalDataRepository,
    private val searchValue: String
) : suspend (FlowCollector<Any?>) -> Unit {
    /** As the flow builder makes it; completion is unused. */
    constructor(searchRequest: LocalDataRepository, searchValue: String, completion: Any?) : this(searchRequest, searchValue)

    /**
     * The Any? collector can be passed to collect because FlowCollector's type parameter is
     * contravariant.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) = collect(collector)

    suspend fun collect(response: FlowCollector<ApiResult>) {
        searchRequest.run {
            val searchdFiles = restService.getGlobalSearchResultsConfluenceFiles(searchValue)
            val searchList = toApiResult(searchdFiles)
            response.emit(searchList)
        }
    }
}
