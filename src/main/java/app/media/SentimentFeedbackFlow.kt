package app.media

import app.diagnostics.toApiResult
import app.feedback.SentimentFeedback
import results.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.WeakHashMap

// Sends the sentiment feedback and emits the mapped response.
fun sentimentFeedbackFlow(
    sentimentFeedback: SentimentFeedback,
    repository: Repository,
    entryId: String,
): Flow<ApiResult> = flow {
    // Built but not sent; the service receives sentimentFeedback itself.
    val requestBody = WeakHashMap<String, Any?>()
    // The stored rating is one higher than sentimentFeedback.rating, so 3 becomes 4. A null rating
    // stays null.
    requestBody["rating"] = sentimentFeedback.rating?.plus(1)
    requestBody["feedback"] = sentimentFeedback.feedback
    val response = repository.getExternalRestServiceAws()
        .sendSentimentFeedback(sentimentFeedback, entryId)
    emit(response.toApiResult())
}
