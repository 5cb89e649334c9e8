package app.feed6

import app.flow.SiteRepository
import kotlinx.coroutines.flow.FlowCollector
import results.ApiResult

/** Block of the site search flow: emits the mapped answer to the search that [query] (JSON) asks. */
class FetchResponseBlock(
    private val repository: SiteRepository,
    private val query: String,
    private val continuation: Any?
) : suspend (FlowCollector<ApiResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult>) {
        collector.emit(repository.mapResponse(repository.restService.searchSites(query)))
    }
}
