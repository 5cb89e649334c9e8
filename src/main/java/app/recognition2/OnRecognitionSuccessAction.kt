package app.recognition2

import analytics.events.AnalyticsEvent

class OnRecognitionSuccessAction(private val viewModel: RecognitionViewModel) {
    /**
     * Tracks the success event first, then clears the loading flag.
     */
    suspend operator fun invoke() {
        viewModel.trackEvent(AnalyticsEvent.recognitionSuccessful)
        viewModel.loading.value = false
    }
}
