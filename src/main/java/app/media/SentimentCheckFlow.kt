package app.media

import app.base.BaseRestActivity

import app.diagnostics.toApiResult
import results.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits the mapped response of the sentiment check request.
fun sentimentCheckFlow(
    repository: BaseRestActivity,
    entryId: String,
): Flow<ApiResult> = flow {
    // Nothing is requested until collection, and each new collector triggers its own request.
    val response = repository.externalRestServiceAws.getSentimentCheck(entryId)
    emit(response.toApiResult())
}
