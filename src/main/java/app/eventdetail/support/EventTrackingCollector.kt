/*
 * Collects the view model's eventTrackingFlow with a kind 1 EventDetailFlowCollector, so each true
 * value sends a sentiment-shown tracking event. collect suspends until the flow ends or the
 * coroutine is cancelled.
 */
package app.eventdetail.support

import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import kotlinx.coroutines.CoroutineScope

/** Collects the eventTrackingFlow of the view model of [fragment]. */
class EventTrackingCollector(private val fragment: EventDetailFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * The completion argument is ignored.
     */
    constructor(fragment: EventDetailFragment, completion: Any?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = collectEventTracking()

    suspend fun collectEventTracking() {
        fragment.viewModel.eventTrackingFlow.collect(EventDetailFlowCollector(fragment, 1))
    }
}
