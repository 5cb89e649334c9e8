/*
 * Each call returns a view model for the event fragment; kind 1 goes through a ViewModelProvider
 * scoped to the fragment, and any other kind returns the fragment's own viewModel.
 */
package eventdetail

import analytics4.AnalyticsViewModel
import analytics4.RestRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.album.PageRepository
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment

/** Lazy view-model lookups of the type-1 event screen: kind 1 its content-view analytics, else its content. */
class DialogClickListener(private val fragment: EventDetailFragment, private val kind: Int) : () -> Any {
    /**
     * ViewModelProvider keeps one AnalyticsViewModel per fragment, so the factory runs only on the
     * first lookup and later calls get that same instance.
     */
    override fun invoke(): Any = if (kind == 1) {
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and builds an AnalyticsViewModel, hence the unchecked
            // cast to T.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AnalyticsViewModel(RestRepository(PageRepository().restInterface)) as T
        })[AnalyticsViewModel::class.java]
    } else {
        fragment.viewModel
    }
}
