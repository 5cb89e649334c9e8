/*
 * Handles scroll events on the search-files list in the same two modes. Kind 1 turns
 * swipe-to-refresh back on and clears its refreshing state whenever the scroll state changes. Kind
 * 0 loads further result pages through the fragment.
 */
package app.favourites.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.Search.files.view.SearchFileFragment

class SearchFileScrollListener(private val fragment: SearchFileFragment,val kind:Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when(kind) {
            1 -> { fragment.binding.swipeRefreshLayout.isEnabled=true
                fragment.binding.swipeRefreshLayout.isRefreshing=false }
        }
    }
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy:Int) {
        when(kind) {
            // Once nextPageToken drops to zero or below, this listener unregisters itself and no
            // more pages are requested.
            0 -> if (fragment.viewModel.nextPageToken <= 0) {
                recyclerView.removeOnScrollListener(this) } else {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                // The loading flag guards against issuing a second fetch before the first
                // finishes.
                if (!fragment.viewModel.loading) {
                    // Request the next page once the list has reached its last item
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == fragment.viewModel.items.size - 1) {
                        if (fragment.viewModel.nextPageToken > -1) { fragment.fetchFiles() } } }
            }
        }
    }
}
