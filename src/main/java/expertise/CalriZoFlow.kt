/*
 * Sends one request through the repository's service and emits a single Resource, treating a
 * result as successful only when the HTTP call succeeded, the body is present and its status is
 * set and not "error".
 */
package expertise

import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.expertise.GetExpertiseRequest
import app.context.BaseApplication
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the expertise list for [request] as a [Resource]. The Zeus endpoint is used
 * unless launchCount is 1; a missing or "error" status is emitted as an error.
 */
suspend inline fun FlowCollector<Resource<Any?>>.CalriZoFlow(
    request: GetExpertiseRequest,
    repository: ExpertiseRepository
) {
    val requestJson = Gson().toJson(request)
    // A null term is sent as an empty string and a null size as 16; the !! throws if the service
    // returns null, and nothing here catches it.
    val response = if (BaseApplication.instance.launchCount != 1) {
        repository.apiService.getCalriZoZeus(
            request.term ?: "",
            request.size ?: 16
        )
    } else {
        repository.apiService.getCalriZo(requestJson)
    }!!
    emit(
        if (response.isSuccessful && response.body() != null) {
            // Throws ClassCastException if the body is not a BaseResponse.
            val body = response.body() as BaseResponse
            if (body.status == null || body.status
                    .equals(other = "error", ignoreCase = true)
            ) {
                Resource.Error(
                    response.body(),
                    body.message,
                    g_2.y(body.message),
                    response.code()
                )
            } else
                Resource.Success(response.body(), null)
        } else {
            // Unlike the status-error branch, this error carries no body and no response code.
            Resource.Error(null, "error", g_2.z(response))
        }
    )
}
