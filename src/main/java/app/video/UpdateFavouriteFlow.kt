package app.video

import app.diagnostics.ResponseMapper
import results.AppInstalledEvent
import results.ErrorResult
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block that calls the update-favourite API and emits a success or an error result
 * depending on the response status.
 */
internal class UpdateFavouriteFlow(
    private val repository: FavouriteDataRepository,
    private val queryParams: Map<String, Any>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val response = repository.restService.updateFavrioute(queryParams)
        val body  = response.body()
        // Success needs a non-null body with a non-null status other than "error" (any case). A
        // missing body or status counts as failure.
        val isSuccess = (body as BaseResponse<*>?)?.status?.let { !it.equals("error", ignoreCase = true) } ?: false
        if (isSuccess) {
            collector.emit(AppInstalledEvent(body, null))
        } else {
            val e = response.raw()
            collector.emit(
                ErrorResult(
                    body,
                    e.message,
                    ResponseMapper.errorFromResponse(response),
                )
            )
        }
    }
}
