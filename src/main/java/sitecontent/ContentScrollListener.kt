/*
 * Loads the next page of a site's content list as the user scrolls down near its end, reading the
 * paging state of the fragment's view model and passing the fragment's current activeFilters on.
 */
package sitecontent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment

/** Scrolls of a site's content list; kind 1 loads the next page near the end of the list. */
class ContentScrollListener(private val fragment: ObvaFenContentFragment, private val kind: Int) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            1 -> {
                // Upward and purely sideways scrolls (dy 0 or less) never load.
                if (dy <= 0) return
                val viewModel = fragment.siteContentViewModel
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Loads only when no fetch is running and a next page exists (nextPageIndex above
                // 0), and the last visible row is among the last three; with 20 rows, from
                // position 17 on.
                if (!viewModel.isFetching && viewModel.nextPageIndex > 0 &&
                    manager.findLastVisibleItemPosition() >= manager.itemCount - 3
                ) {
                    fragment.loadContent(isProgressBar = true, activeFilters = fragment.activeFilters)
                }
            }
            else -> throw IllegalArgumentException("No content scroll listener $kind")
        }
    }
}
