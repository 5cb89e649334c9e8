/*
 * Sends a request that marks contentId as valid and emits the mapped ApiResult into the collecting
 * flow.
 */
package app.media

import app.base.BaseRestActivity

import app.diagnostics.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector
import results.ApiResult
import app.ui.AppUtils
import java.util.WeakHashMap

class ContentValidationCollector(
    private val contentId: String,
    private val repository: BaseRestActivity
) {

    suspend fun FlowCollector<ApiResult>.collect() {
        // The two parameters are serialised to one JSON string before the call.
        val params = WeakHashMap<String, Any>().apply {
            put("contentId", contentId)
            put("isValid", true)
        }

        val result = repository.restService.setContentValidation(AppUtils.mapToJsonString(params))
        emit(ResponseMapper.toApiResult(result))
    }
}
