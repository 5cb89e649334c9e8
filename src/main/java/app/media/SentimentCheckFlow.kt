package app.media

import app.diagnostics.toApiResult
import results.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits the mapped response of the sentiment check request.
fun sentimentCheckFlow(
    repository: Repository,
    entryId: String,
): Flow<ApiResult> = flow {
    // Nothing is requested until collection, and each new collector triggers its own request.
    val response = repository.getExternalRestServiceAws().getSentimentCheck(entryId)
    emit(response.toApiResult())
}
