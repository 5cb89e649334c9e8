/*
 * Subclasses EndlessScrollListener so that, near the end of the list, the next page is asked from
 * the fragment's view models. It uses the token or number that FilterLiveDataObserver stored on
 * the fragment.
 */
package peopletab

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.EndlessScrollListener
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment

/**
 * Near the end of a type-2 people directory list the next page is asked for: kind 0 the people,
 * kind 1 the values of the open filter.
 */
class PeopleScrollListener(
    private val fragment: PeopleTabFragment,
    layoutManager: LinearLayoutManager,
    private val kind: Int
) : EndlessScrollListener(layoutManager) {

    override fun onLoadStarted() {}

    override fun onLoadMore() {
        if (!fragment.isAdded) return
        when (kind) {
            0 -> {
                val token = fragment.pageToken
                // No request while a refresh runs, or when the token is empty, "-1" (no more
                // pages) or "0" (the first page, asked by PeopleDataLoader).
                if (fragment.isRefreshing || token.isEmpty() || token == "-1" || token == "0") return
                fragment.peopleViewModel.fetchPeople(
                    false, fragment.appliedFilters, token,
                    fragment.searchEditTextPeopleTab.text.toString(), fragment.pageSize
                )
            }
            1 -> {
                val page = fragment.pageNumber ?: return
                // A null, zero or negative number, such as the -1 stored after the last page,
                // stops paging.
                if (page <= 0) return
                fragment.peopleFilterViewModel.fetchPeopleWithFilter(
                    fragment.editTextFilterSearch.text.toString().trim(), page, fragment.selectedFilter, fragment.pageSize
                )
            }
            else -> throw IllegalArgumentException("No people scroll listener $kind")
        }
    }
}
