/*
 * Fetches the next page of a list as the user nears its end. Each scroll state change records the
 * last item index. When the list has grown by more than one item since the last record, the
 * listener arms itself. The next check that finds the last visible item within five of the end,
 * with isLoading false, calls loadMoreItems and disarms. loadMoreItems requires the subclass to
 * also be a FragmentPaginationListener and dispatches on its type to one of eight fragments, each
 * setting its view model's loading flag before fetching. resetState restarts the tracking for a
 * fresh list.
 */
package app.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardFragment
import com.oblalin.aurora.zeus.show_all.fragment.ContentFragment
import com.oblalin.aurora.zeus.show_all.fragment.HireAndCelebrationFragment
import com.oblalin.aurora.zeus.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment
import com.oblalin.aurora.zeus.show_all.fragment.SiteCategoryFragment

import app.pagination.FragmentPaginationListener
import app.recognition4.PagedQueryLambda
import app.ui.AppUtils
import okio.v
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Loads the next page once the last visible item is within five items of the end of the list
abstract class PaginationScrollListener(val layoutManager: LinearLayoutManager?) :
    RecyclerView.OnScrollListener() {
    /**
     * Last item index recorded when growth was last seen; 0 for a new or reset list.
     */
    var previousLastIndex = 0
    var loadingAllowed = true
    var lastItemIndex = 0
    /** Set by the owner while a page loads: no further page is asked for meanwhile. */
    var isLoading = false


    /**
     * Runs on scroll state changes, not on every scroll offset; the second parameter is the new
     * state. A null layoutManager throws here.
     */
    final override fun onScrollStateChanged(recyclerView: RecyclerView, dy: Int) {
        lastItemIndex = layoutManager!!.itemCount - 1
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
        // With 20 items, index 19 minus 0 exceeds 1, so 19 is recorded and loading is armed. If
        // the last visible index is 14, then 14 + 5 reaches 19 and a page is asked for. No further
        // load fires until at least two more items arrive. An empty list gives index -1 and never
        // arms.
        if (loadingAllowed && lastItemIndex - previousLastIndex > 1) {
            previousLastIndex = lastItemIndex
            loadingAllowed = false
        }
        if (!isLoading && !loadingAllowed && lastVisibleIndex + 5 >= lastItemIndex) {
            loadMoreItems()
            loadingAllowed = true
        }
    }

    fun resetState() {
        previousLastIndex = 0
        loadingAllowed = true
    }

    // Asks the owning fragment for the next page unless it is already loading or has no more pages
    private fun loadMoreItems() {
        // A subclass that is not a FragmentPaginationListener fails this cast with
        // ClassCastException.
        val listener = this as FragmentPaginationListener
        val baseFragment = listener.fragment
        when (listener.type) {
            0 -> {
                val fragment = baseFragment as CompanyValueFragment
                if (fragment.viewModel.isLoading.value == false && fragment.viewModel.nextPage > 0) {
                    fragment.viewModel.isLoading.value = true
                    fragment.loadData(isLoadMore = true)
                }
            }
            1 -> {
                val fragment = baseFragment as CalriZoFragment
                if (fragment.viewModel.loading.value == false && fragment.viewModel.pageCount > 0) {
                    fragment.viewModel.loading.value = true
                    CalriZoFragment.loadExpertise(fragment, refresh = true, withTerm = fragment.viewModel.query.isNotEmpty())
                }
            }
            2 -> {
                val fragment = baseFragment as ProfileAwardFragment
                if (fragment.viewModel.isLoading.value == false && fragment.viewModel.hasMore) {
                    fragment.viewModel.isLoading.value = true
                    val viewModel = fragment.viewModel
                    viewModel.isLoading.value = true
                    // Runs the paged query in viewModelScope, so it is cancelled when the view
                    // model is cleared.
                    viewModel.viewModelScope.launch { PagedQueryLambda(viewModel, true)() }
                }
            }
            3 -> {
                val fragment = baseFragment as ContentFragment
                if (fragment.viewModel.isLoading.value == false && v.H(fragment.viewModel.nextPageToken)) {
                    fragment.viewModel.isLoading.value = true
                    fragment.loadData(false)
                }
            }
            4 -> {
                val fragment = baseFragment as HireAndCelebrationFragment
                // This type checks isFetching but sets isLoading.
                if (!fragment.viewModel.isFetching && v.J(fragment.viewModel.nextPageToken)) {
                    fragment.viewModel.isLoading.value = true
                    fragment.viewModel.loadData(false)
                }
            }
            5 -> {
                val fragment = baseFragment as PageCategoryShowAllFragment
                if (fragment.viewModel.isLoading.value == false && v.H(fragment.viewModel.nextPageToken)) {
                    fragment.viewModel.isLoading.value = true
                    fragment.loadData(false)
                }
            }
            6 -> {
                val fragment = baseFragment as PageListingFragment
                if (fragment.viewModel.isLoading.value == false && v.H(fragment.viewModel.nextPageToken)) {
                    fragment.viewModel.isLoading.value = true
                    fragment.loadData(false)
                }
            }
            else -> {
                // Every type other than 0 to 6 lands here and is cast to SiteCategoryFragment.
                val fragment = baseFragment as SiteCategoryFragment
                if (fragment.viewModel.isLoading.value == false && v.H(fragment.viewModel.nextPageToken)) {
                    fragment.viewModel.isLoading.value = true
                    fragment.viewModel.loadData(false)
                }
            }
        }
    }
}
