package app.eventdetail.support

import android.view.View
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment

/** Observes the sentiment results visibility on the view lifecycle of [fragment]. */
class EventDetailLiveDataObserver(private val fragment: EventDetailFragment) {
    fun observe() {
        // Bound to the view lifecycle, so updates stop once the fragment's view is destroyed.
        fragment.viewModel.sentimentResultsVisible.observe(fragment.viewLifecycleOwner) {
            // Only true shows the parent; false leaves the current visibility as it is.
            if (it) {
                fragment.sentimentParent.visibility = View.VISIBLE
            }
        }
    }
}
