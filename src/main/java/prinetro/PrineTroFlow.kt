/*
 * Each collect makes the service call again and hands the collector exactly one ApiResult.
 */
package prinetro

import app.diagnostics.ResponseMapper
import app.home.LocalDataRepository
import kotlinx.coroutines.flow.FlowCollector
import results.ApiResult

/**
 * Requests a SharePoint preview with a bearer token and emits the mapped result.
 */
class PrineTroFlow(
    private val repository: LocalDataRepository,
    private val siteId: String,
    private val itemId: String,
    private val accessToken: String,
) {
    suspend fun collect(collector: FlowCollector<ApiResult>) {
        val response = repository.externalRestService.getPrineTro(
            siteId,
            itemId,
            "Bearer $accessToken",
        )
        val result = ResponseMapper.toApiResult(response)
        // emit suspends until the collector handles the value. An exception from the call or the
        // mapper leaves collect before anything is emitted.
        collector.emit(result)
    }
}
