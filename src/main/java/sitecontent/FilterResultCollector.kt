package sitecontent

import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import filters.FilterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import model.FilterItem

/** Shows each page of Page category options that the filter view model finds. */
class FilterResultCollector(private val fragment: ObvaFenContentFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.filterViewModel.categoryResults.collect {
            showPage(fragment, fragment.pageCategoryFilters, it, "Page category")
        }
    }

    companion object {
        /**
         * Adds a page of options to the tab's list (a first page replaces it) and shows the list,
         * or the no-results text when it is empty. Pages of a tab that is no longer open are dropped.
         */
        fun showPage(
            fragment: ObvaFenContentFragment,
            options: ArrayList<FilterItem?>,
            page: FilterViewModel.FilterPage,
            tabType: String
        ) {
            if (fragment.currentTabType != tabType || !fragment.isAdded) return
            ObvaFenContentFragment.isLoading = false
            page.error?.let {
                fragment.hideSkeleton()
                ObvaFenContentFragment.showConnectionError(fragment, it)
                return
            }
            if (page.offset == 0) options.clear()
            options.addAll(page.items)
            ObvaFenContentFragment.hasMore = page.nextOffset > 0
            ObvaFenContentFragment.offset = maxOf(page.nextOffset, 0)
            if (options.isEmpty()) {
                fragment.showNoSearchResults(fragment.lastSearchText)
                return
            }
            fragment.hideSkeleton()
            fragment.filterItems = options
            fragment.showFiltersList()
            fragment.filterAdapter?.updateFilters(null, options)
            if (page.offset == 0) {
                fragment.endlessScrollListener?.let { fragment.filtersDataRecyclerview.removeOnScrollListener(it) }
                fragment.setupScrollListener(tabType)
            }
        }
    }
}
