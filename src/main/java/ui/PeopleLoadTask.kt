/*
 * Endless-scroll listener for a people list, with its behaviour chosen by mode. In mode 0 it hides
 * the keyboard when loading starts. On load more it either requests the next online page through
 * the view model or runs PeopleDataTask for the next local page. In any other mode it appends a
 * "loadmore" placeholder row to the selected filters list and calls loadFilterResults(true).
 */
package ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import app.ui.AppUtils
import app.ui.EndlessScrollListener
import logging.Logger
import app.people.model.PeopleListItem

class PeopleLoadTask(
    val fragment: PeopleTabFragment,
    layoutManager: LinearLayoutManager,
    val mode: Int
) : EndlessScrollListener(layoutManager) {
    override fun onLoadStarted() {
        when (mode) {
            0 -> AppUtils.hideKeyboard(fragment.searchEditText)
            else -> {
                // No-op
            }
        }
    }

    override fun onLoadMore() {
        when (mode) {
            0 -> {
                // The next online page is fetched only when online refresh is on, no reset is
                // pending, and a cursor other than "0" exists. shouldResetList and hasMorePages
                // are set before the request, and the return skips the local path.
                if (fragment.isOnlineRefresh && !fragment.shouldResetList && AppUtils.isNonEmpty(fragment.nextPageCursor)) {
                    if (!fragment.nextPageCursor.equals("0", ignoreCase = true)) {
                        fragment.shouldResetList = true
                        fragment.hasMorePages = false
                        fragment.peopleViewModel.loadPeople(
                            fragment.isSearchingOnline,
                            fragment.filterParams,
                            fragment.nextPageCursor,
                            fragment.searchEditText.text.toString(),
                            fragment.pageSize
                        )
                        return
                    }
                }
                // filterOffset must be non-null here or the !! throws. A fetch runs only when the
                // number of people listed differs from filterOffset.
                if (fragment.filterOffset!! > 0) {
                    val existingList = fragment.peopleList
                    if (existingList != null && existingList.size != fragment.filterOffset) {
                        PeopleDataTask(fragment, 0)
                            .execute(fragment.searchEditText.text.toString())
                    }
                }
            }
            else -> {
                // Runs only when no reset is pending and pageOffset is null or nonzero; a
                // pageOffset of 0 stops further loads. The placeholder row is added before
                // hasMorePages is cleared and the results are requested. A failure while adding
                // the row is only logged.
                if (!fragment.shouldResetList && (fragment.pageOffset == null || fragment.pageOffset != 0)) {
                    try {
                        val loadMorePeopleListItem = PeopleListItem()
                        loadMorePeopleListItem.setItemType("loadmore")
                        val selectedFiltersList = fragment.selectedFilters
                        selectedFiltersList.add(loadMorePeopleListItem)
                        // Tells the adapter that the row was inserted at the last index.
                        fragment.filterAdapter.notifyItemInserted(selectedFiltersList.size - 1)
                    } catch (ex: Exception) {
                        Logger.logException(ex)
                    }
                    fragment.hasMorePages = false
                    fragment.loadFilterResults(true)
                }
            }
        }
    }
}
