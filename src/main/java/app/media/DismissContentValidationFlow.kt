/*
 * Builds the body for dismissing a content validation and calls the rest service of the given
 * BaseRestActivity. It maps the raw response through ResponseMapper and emits it once to the
 * collector.
 */
package app.media

import app.base.BaseRestActivity

import app.ui.AppUtils
import app.diagnostics.ResponseMapper
import java.util.WeakHashMap
import kotlinx.coroutines.flow.FlowCollector
import results.ApiResult

class DismissContentValidationFlow(private val viewModel: BaseRestActivity, private val contentId: String?) {

    /** Calls the dismiss-content-validation endpoint and emits the mapped result. */
    suspend operator fun invoke(collector: FlowCollector<ApiResult>) {

        val param = WeakHashMap<String, String?>()
        param["contentId"] = contentId
        // The type value is fixed. A null contentId is still put in the map.
        param["type"] = "required"
        val raw = viewModel.restService.dismissContentValidation(AppUtils.mapToJsonString(param))
        collector.emit(ResponseMapper.toApiResult(raw))
    }
}
