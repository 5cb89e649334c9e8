package app.media

import app.base.BaseRestActivity

import app.diagnostics.toApiResult
import sentiment.SentimentFeedback
import results.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.WeakHashMap

// Sends the sentiment feedback and emits the mapped response.
fun sentimentFeedbackFlow(
    sentimentFeedback: SentimentFeedback,
    repository: BaseRestActivity,
    entryId: String,
): Flow<ApiResult> = flow {
    // Built but not sent; the service receives sentimentFeedback itself.
    val requestBody = WeakHashMap<String, Any?>()
    // The stored rating is one higher than sentimentFeedback.rating, so 3 becomes 4. A null rating
    // stays null.
    requestBody["rating"] = sentimentFeedback.rating?.plus(1)
    requestBody["feedback"] = sentimentFeedback.feedback
    val response = repository.externalRestServiceAws
        .sendSentimentFeedback(sentimentFeedback, entryId)
    emit(response.toApiResult())
}
