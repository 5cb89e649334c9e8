/*
 * Suspend action on a coroutine scope: records the recognitionSuccessful analytics event through
 * the view model, then calls m(false) on its loading holder.
 */
package app.recognition2

import analytics.events.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope

class OnRecognitionSuccessAction(private val viewModel: RecognitionViewModel) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: RecognitionViewModel, completion: Any?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.trackEvent(AnalyticsEvent.recognitionSuccessful)
        viewModel.loading.m(false)
    }
}
