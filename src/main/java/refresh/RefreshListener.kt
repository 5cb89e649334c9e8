package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment

/** Pull-to-refresh of the app's lists; [kind] picks the screen, [target] is that screen. */
class RefreshListener(private val target: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            // A site's content tab: its first page again, with the filters in force.
            19 -> {
                val fragment = target as ObvaFenContentFragment
                fragment.siteContentViewModel.nextPageIndex = -1
                fragment.loadContent(fetchMore = true, activeFilters = fragment.activeFilters)
            }
            else -> throw IllegalArgumentException("No refresh listener $kind")
        }
    }
}
