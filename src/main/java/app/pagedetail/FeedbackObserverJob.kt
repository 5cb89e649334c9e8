/*
 * Observes mustReadTitle with a kind-1 PageDetailCallback, bound to the fragment's view lifecycle,
 * so observation ends with the view.
 */
package app.pagedetail

import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment

fun feedbackObserverJob(fragment: PageDetailFragment) {
    fragment.viewModel.mustReadTitle.observe(
        fragment.viewLifecycleOwner,
        Observer(PageDetailCallback(fragment, 1))
    )
}
