/*
 * Runs paging and pull-to-refresh for the fragment's RecyclerView. Kind 0 acts only in onScrolled,
 * and kind 1 acts only in onScrollStateChanged.
 */
package app.favourites.handlers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment

/**
 * Scroll listeners of [FavouriteContentFragment].
 *
 * kind =
 *   0 -> loads the next page when the last item is reached
 *   1 -> re-enables pull-to-refresh when the scroll state changes
 */
class FavouriteScrollListener(
    private val fragment: FavouriteContentFragment,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(
        view: RecyclerView,
        dx: Int,
        dy: Int
    ) {

        fragment.apply {
            when (kind) {

                0 -> {
                    // A current page of 0 or less ends paging. The listener detaches itself, so
                    // paging resumes only when FavouriteObserver adds a new listener after a
                    // non-empty list.
                    if (viewModel.currentPage <= 0) {
                        view.removeOnScrollListener(this@FavouriteScrollListener)
                        return@apply
                    }

                    val layoutManager = view.layoutManager as? LinearLayoutManager

                    // No new page is requested while a load is running, so repeated scroll events
                    // cannot stack requests.
                    if (viewModel.isLoading) return@apply

                    // With 20 items, a fully visible position 19 matches 20 - 1 and loads the next
                    // page. A layout manager that is not a LinearLayoutManager never matches.
                    val isAtLastItem = layoutManager != null &&
                        layoutManager.findLastCompletelyVisibleItemPosition() == viewModel.items.size - 1

                    if (isAtLastItem &&
                        viewModel.currentPage > -1
                    ) {
                        loadNextPage()
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {

        fragment.apply {
            when (kind) {

                1 -> {
                    // Every scroll state change turns the swipe layout back on and stops its
                    // spinner.
                    binding.swipeRefresh.setEnabled(true)
                    binding.swipeRefresh.setRefreshing(false)
                }
            }
        }
    }
}
