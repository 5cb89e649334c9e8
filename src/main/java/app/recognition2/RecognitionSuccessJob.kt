/*
 * Logs the recognitionSuccessful analytics event, then passes false to loading.m. The scope
 * argument and the second constructor's completion are unused.
 */
package app.recognition2

import analytics.events.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope

internal class RecognitionSuccessJob(private val viewModel: RecognitionViewModel) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: RecognitionViewModel, completion: Any?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.trackEvent(AnalyticsEvent.recognitionSuccessful)
        viewModel.loading.m(false)
    }
}
