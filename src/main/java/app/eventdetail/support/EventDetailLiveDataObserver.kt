/*
 * Invoking this suspend function object registers an observer on sentimentResultsVisible, tied to
 * the fragment's view lifecycle. When the value is true, the observer makes sentimentParent
 * visible. A false value never hides it.
 */
package app.eventdetail.support

import android.view.View
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import kotlinx.coroutines.CoroutineScope

/** Observes the sentiment results visibility on the view lifecycle of [fragment]. */
class EventDetailLiveDataObserver(private val fragment: EventDetailFragment) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: EventDetailFragment, completion: Any?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = observe()

    /**
     * This must run after the fragment's view exists, because viewLifecycleOwner throws before
     * that.
     */
    fun observe() {
        fragment.viewModel.sentimentResultsVisible.observe(fragment.viewLifecycleOwner) {
            if (it) {
                fragment.getCachedView(R.id.sentimentParent).visibility = View.VISIBLE
            }
        }
    }
}
