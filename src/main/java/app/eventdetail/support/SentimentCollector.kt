/*
 * Collects the view model's sentimentState with a kind 0 EventDetailFlowCollector, so each emitted
 * SentimentCheck updates the fragment's sentiment result views. Collection suspends until the flow
 * ends or the coroutine is cancelled.
 */
package app.eventdetail.support

import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import kotlinx.coroutines.CoroutineScope

/** Collects the sentimentCheckFlow of the view model of [fragment]. */
class SentimentCollector(private val fragment: EventDetailFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * The completion argument is ignored.
     */
    constructor(fragment: EventDetailFragment, completion: Any?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = collectSentiment()

    suspend fun collectSentiment() {
        fragment.viewModel.sentimentState.collect(EventDetailFlowCollector(fragment, 0))
    }
}
