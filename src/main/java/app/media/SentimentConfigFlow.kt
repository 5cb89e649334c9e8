package app.media

import app.base.BaseRestActivity

import app.diagnostics.toApiResult
import results.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits the mapped response of the sentiment configuration request.
fun sentimentConfigFlow(
    repository: BaseRestActivity,
    entryId: String,
): Flow<ApiResult> = flow {
    // Nothing is requested until collection, and each collector triggers its own configuration
    // request.
    val response =
        repository.externalRestServiceAws.getSentimentConfigration(entryId)
    emit(response.toApiResult())
}
