/*
 * Handles scroll events on a favourite-files list, with behaviour chosen by kind. Kind 1
 * re-enables swipe-to-refresh and stops its spinner on every scroll state change, and kind 0 pages
 * in more files. Any other kind does nothing.
 */
package app.favourites.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.favourites.files.view.FavoriteFileFragment

class FavoriteFileScrollListener(private val fragment: FavoriteFileFragment,val kind:Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when(kind) {
            1 -> { fragment.binding.swipeRefreshLayout.isEnabled=true
                fragment.binding.swipeRefreshLayout.isRefreshing=false }
        }
    }
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy:Int) {
        when(kind) {
            // A token of zero or less means there are no more pages, so the listener detaches
            // itself and later scrolls cost nothing.
            0 -> if (fragment.viewModel.nextPageToken <= 0) {
                recyclerView.removeOnScrollListener(this) } else {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                // Skipping requests while a load runs keeps rapid scroll callbacks from starting
                // duplicate fetches.
                if (!fragment.viewModel.loading) {
                    // Request the next page once the list has reached its last item
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == fragment.viewModel.items.size - 1) {
                        if (fragment.viewModel.nextPageToken > -1) { fragment.fetchFiles() } } }
            }
        }
    }
}
