/*
 * Routes one observed value into the fragment, chosen by caseIndex: 0 shows a network error
 * dialog, 1 replaces the site list, and any other index updates one site's follow state.
 */
package app.ui.observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.databinding2.SiteFragmentBinding
import app.sitelist.SiteListAdapter
import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.show_all.fragment.SiteFragment
import feed.event.SiteUpdate

class SiteFragmentCallback(
    private val fragment: SiteFragment,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val e = value as Throwable
                // Without an attached context, no dialog can be shown.
                val context = fragment.context ?: return
                DialogHelper.getInstance().showNetworkErrorDialog(context, e)
            }
            1 -> {
                val list = value as ArrayList<*>
                // A list that arrives outside the RESUMED state is dropped, and the refresh
                // spinner is left as it is.
                if ((fragment.lifecycle as LifecycleRegistry).currentState == Lifecycle.State.RESUMED) {
                    val binding: SiteFragmentBinding = fragment.binding!!
                    binding.swipeRefresh.isRefreshing = false
                    fragment.siteListAdapter?.replaceItems(list)
                }
            }
            else -> {
                // A null adapter skips the update silently.
                val u = value as SiteUpdate
                fragment.siteListAdapter?.updateFollowState(u.siteId, u.refresh)
            }
        }
    }
}
