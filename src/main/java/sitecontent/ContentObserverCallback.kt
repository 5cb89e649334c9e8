/*
 * Turns values pushed to a site content tab's observers into view changes on the fragment's
 * binding. Kind 0 feeds rows to a SiteContentListAdapter, which it makes and attaches on first
 * use, and kind 1 ends a refresh and reports errors. Both read siteContentViewModel, so its
 * isFetching flag and contentItems must be current when a value arrives.
 */
package sitecontent

import app.ui.ViewUtils
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import com.simpplr.cb.envestnet.R
import media.ContentItem

/**
 * Observers of a site's content tab: 0 shows the content rows (or the empty state once a load
 * has ended with none), 1 the outcome of a load (its error, when the list is empty).
 */
class ContentObserverCallback(private val fragment: ObvaFenContentFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Values can still arrive once the fragment is detached; they are ignored then, before
        // mBinding or getString is touched.
        if (!fragment.isAdded) return
        val binding = fragment.mBinding
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as? List<ContentItem?> ?: return
                // Any List passes this cast, since the element type is not checked; anything else
                // ends the call with the views unchanged.
                val adapter = binding.recyclerView.adapter as? SiteContentListAdapter
                    ?: SiteContentListAdapter(fragment).also { binding.recyclerView.adapter = it }
                adapter.setItems(items)
                // An empty list shows the empty state only when no fetch is running; during a
                // fetch the list stays visible so the coming rows can show.
                if (items.isEmpty() && !fragment.siteContentViewModel.isFetching) {
                    ViewUtils.hideView(binding.recyclerView)
                    ViewUtils.showView(binding.rLayoutNodataAvailable)
                    binding.noresultstextview.text = fragment.getString(R.string.common_no_list_item)
                    ViewUtils.hideView(binding.noresultstextviewText)
                } else {
                    ViewUtils.hideView(binding.rLayoutNodataAvailable)
                    ViewUtils.showView(binding.recyclerView)
                }
            }
            1 -> {
                binding.swipeRefreshLayout.isRefreshing = false
                // The spinner stops for any value, but only a Throwable goes on to the error view.
                val error = value as? Throwable ?: return
                val count = fragment.siteContentViewModel.contentItems.size
                // The list is hidden only when the view model holds no rows at all; the count is
                // also passed to showErrorView.
                if (count == 0) ViewUtils.hideView(binding.recyclerView)
                fragment.showErrorView(error, count, binding.rLayoutNodataAvailable, binding.noresultstextview, binding.noresultstextviewText)
            }
            else -> throw IllegalArgumentException("No content observer $kind")
        }
    }
}
