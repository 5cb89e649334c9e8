package eventdetail

import app.eventdetail.ui.SentimentFlowCollector
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment

// Tracks that the sentiment prompt was shown, each time the view model's refreshFlow turns true.
internal suspend fun EventDetailFragment.collectSentimentShown() {
    viewModel.refreshFlow.collect(SentimentFlowCollector(this@collectSentimentShown, 1))
}
