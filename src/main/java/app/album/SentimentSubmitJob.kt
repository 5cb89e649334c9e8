package app.album

import app.core2.ErrorLogger
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import kotlinx.coroutines.CoroutineScope

/** Sends the reader's sentiment rating; the answer (with the totals) replaces the shown check and is the result. */
class SentimentSubmitJob(
    private val viewModel: ContentDetailViewModel,
    private val contentId: String,
    private val rating: SentimentCheck,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val service = viewModel.pendingAction?.suitService ?: return
        val answer = try {
            service.sendSentimentFeedback(rating, contentId).body()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            null
        }
        // The answer is shown as the first commit's collector (kind 1) shows it: its date made readable, the feedback kept.
        if (answer != null) app.collector.ResultCollector(1, rating, viewModel).handleState(results.AppInstalledEvent(answer, null))
        viewModel.sentimentResult.postValue(answer) // sent on the IO dispatcher
    }
}
