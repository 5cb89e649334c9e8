/*
 * Sends the content id and reminder type as one JSON string to the dismiss-validation call, then
 * emits the answer as mapped by the activity's toApiResult.
 */
package app.media

import app.base.BaseRestActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Dismisses the content's validation reminder of the given [type] and emits the mapped answer. */
class ContentSource(
    private val type: String,
    private val contentId: String?,
    private val repository: BaseRestActivity,
    completion: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val param = java.util.WeakHashMap<String, String?>()
        // A null contentId is kept as a null value, not skipped.
        param["contentId"] = contentId
        param["type"] = type
        val raw = repository.restService.dismissContentValidation(app.ui.AppUtils.mapToJsonString(param))
        collector.emit(repository.toApiResult(raw))
    }
}
