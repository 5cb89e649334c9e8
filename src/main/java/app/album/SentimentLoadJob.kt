package app.album

import android.view.View
import app.core2.ErrorLogger
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import results.AppInstalledEvent
import states.SearchRefreshEvent

/** Loads the content's sentiment check: an enabled one the reader rated already is published; one not enabled hides the section. */
class SentimentLoadJob(
    private val viewModel: ContentDetailViewModel,
    private val contentId: String,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = viewModel.pendingAction
        if (holder == null) {
            viewModel.sentimentVisibility.value = View.GONE
            return
        }
        try {
            SentimentCheckFlow(holder, contentId).emitTo(FlowCollector { state ->
                val check = (state as? SearchRefreshEvent<*>)?.data as SentimentCheck?
                if (check != null && check.enabled != false) {
                    // Rated already (the first commit's rule, applyRatingResult): shown as a sent rating is (kind 1),
                    // its date made readable, the form gone; not rated, the form stays.
                    if (!check.ratedAt.isNullOrEmpty()) app.collector.ResultCollector(1, check, viewModel).handleState(AppInstalledEvent(check, null))
                    viewModel.eventTrackingFlow.value = true
                } else {
                    viewModel.sentimentVisibility.value = View.GONE
                }
            })
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            viewModel.sentimentVisibility.value = View.GONE
        }
    }
}
