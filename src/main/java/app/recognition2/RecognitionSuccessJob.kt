package app.recognition2

import analytics.events.AnalyticsEvent

/**
 * Records the success event first, then clears the loading flag.
 */
internal class RecognitionSuccessJob(private val viewModel: RecognitionViewModel) {
    operator fun invoke() {
        viewModel.trackEvent(AnalyticsEvent.recognitionSuccessful)
        viewModel.loading.m(false)
    }
}
