package app.flow

import app.base.BaseRestActivity
import results.ApiResult
import java.util.WeakHashMap
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the site status and emits the mapped result to the collector.
 */
class SiteStatusFlowCollector(
    private val baseActivity: BaseRestActivity,
    private val header: WeakHashMap<*, *>,
    private val siteId: String
) {
    /**
     * Emits exactly one mapped result, and exceptions from the request or the mapper propagate to
     * the caller.
     */
    suspend fun collect(collector: FlowCollector<ApiResult>) {
        val response = baseActivity.restService.getSiteStatus(header as Map<String, String>, siteId)
        val mappedResponse = baseActivity.mapResponse(response)
        collector.emit(mappedResponse)
    }
}
