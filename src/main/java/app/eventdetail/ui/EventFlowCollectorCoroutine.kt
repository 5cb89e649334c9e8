package app.eventdetail.ui

import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment

// Collects sentiment feedback updates from the view model and renders them on the fragment.
internal suspend fun EventDetailFragment.collectSentimentFeedback() {
    // Suspends for as long as contentFlow emits, and every value goes through the index-0
    // rendering path.
    viewModel.contentFlow.collect(SentimentFlowCollector(this@collectSentimentFeedback,0))
}
