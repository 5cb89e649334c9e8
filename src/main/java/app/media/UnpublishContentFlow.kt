/*
 * Sends one unpublish request for a content item and emits the mapped result to the given
 * collector. The site id goes in the headers and, together with the content id and
 * setPublishedBool set to false, in the JSON body.
 */
package app.media

import app.base.BaseRestActivity

import app.diagnostics.ResponseMapper
import results.ApiResult
import app.ui.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import java.util.WeakHashMap

class UnpublishContentFlow(
    private val siteId: String,
    private val contentId: String,
    private val repository: BaseRestActivity
) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<ApiResult>
    ) {
        val headers: WeakHashMap<String, String?> = WeakHashMap()
        headers["siteId"] = siteId
        val dbBodyMap: WeakHashMap<String, Any?> = WeakHashMap()
        dbBodyMap["contentId"] = contentId
        dbBodyMap["siteId"] = siteId
        dbBodyMap["setPublishedBool"] = false

        val requestBody = AppUtils.mapToJsonString(dbBodyMap)

        // Suspends until the response arrives, and only then is a single ApiResult emitted.
        val response = repository.restService
            .unpublishContentValidation(requestBody, headers)

        val apiResult = ResponseMapper.mapResponse(response)
        flowCollector.emit(apiResult)
    }
}
