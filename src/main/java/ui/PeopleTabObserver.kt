/*
 * Routes each posted ResponseHolder by kind to showPeople or showFilters. Each writes its result
 * straight into the fragment's fields: the people list, the listedPeople copy and nextPageCursor
 * for people, or selectedFilters and pageOffset for filter values. Each then notifies the matching
 * adapter. Both paths set the same hasMorePages flag.
 */
package ui

import android.view.View
import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import model.PeopleItem2
import network3.HttpSuccessResponse
import network3.ResponseHolder
import peoplefilter.PeopleTabFilterResponse
import peoplelist.PeopleListResponse
import retrofit2.Response

/**
 * Results of the type-1 people tab's requests, as the tab loaders post them; [kind] 0 is a page of
 * people, 1 a page of filter values. A failed request leaves what is shown and stops paging.
 */
class PeopleTabObserver(private val fragment: PeopleTabFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A null value is skipped, and a value of any other type fails the cast and throws.
        val holder = value as ResponseHolder? ?: return
        // Nothing is touched once the fragment is detached, as its views may be gone.
        if (!fragment.isAdded) return
        when (kind) {
            0 -> showPeople(holder)
            1 -> showFilters(holder)
        }
    }

    private fun showPeople(holder: ResponseHolder) {
        fragment.hideSkeleton()
        fragment.refreshLayout.isEnabled = true
        fragment.refreshLayout.setRefreshing(false)
        fragment.shouldResetList = false
        val response = holder.response
        // The search text is read first, so the error message and the listedPeople copy follow the
        // text shown now.
        val term = fragment.searchEditText.text.toString()
        if (response !is HttpSuccessResponse) {
            fragment.hasMorePages = false
            fragment.showSearchError(term)
            return
        }
        val body = (response.data as Response<*>).body() as PeopleListResponse
        // The first page ("0") replaces the list, later pages are appended.
        val requestedPage = response.headers?.get("nextPageToken")?.toString()
        if (requestedPage == null || requestedPage == "0") {
            fragment.peopleList.clear()
        }
        val people: List<PeopleItem2>? = body.result?.listOfItems
        if (people != null) {
            fragment.peopleList.addAll(people)
        }
        // Only a list loaded without search text is kept as listedPeople, the set that
        // PeopleDataTask filters when offline.
        if (term.isBlank()) fragment.listedPeople = ArrayList(fragment.peopleList)
        val nextPage = body.result?.nextPageToken
        fragment.nextPageCursor = nextPage?.toString()
        // Any non-null token keeps paging on, even after a page with no people; only a null token
        // ends it.
        fragment.hasMorePages = nextPage != null
        fragment.peopleAdapter.setItemCount(fragment.peopleList.size)
        fragment.peopleAdapter.notifyDataSetChanged()
        if (fragment.peopleList.isEmpty()) {
            fragment.showSearchError(term)
        } else {
            fragment.errorPeopleText.visibility = View.GONE
        }
    }

    private fun showFilters(holder: ResponseHolder) {
        fragment.hideFilterSkeleton()
        fragment.filterLoadingLayout.visibility = View.GONE
        val response = holder.response
        if (response !is HttpSuccessResponse) {
            fragment.hasMorePages = false
            return
        }
        val body = (response.data as Response<*>).body() as PeopleTabFilterResponse
        // This is the filter request's own token, read as for people: missing or "0" marks a first
        // page.
        val requestedOffset = response.headers?.get("nextPageToken")?.toString()
        // A first page starts with its "All …" entry, selected while no value of this filter is.
        if (requestedOffset == null || requestedOffset == "0") {
            fragment.selectedFilters.clear()
            fragment.addFilterFromParams(response, true)
        }
        val values = body.result?.listOfItems
        if (values != null) {
            fragment.selectedFilters.addAll(values)
        }
        val nextOffset = body.result?.nextPageToken
        // The token is stored as it came, not turned into a string as nextPageCursor is.
        fragment.pageOffset = nextOffset
        fragment.hasMorePages = nextOffset != null
        fragment.filtersRecyclerView.visibility = View.VISIBLE
        fragment.filterAdapter.notifyDataSetChanged()
        // The no-results message takes the drawer's filter search text, not the people search
        // text.
        if (fragment.selectedFilters.isEmpty()) {
            fragment.showSearchNoResults(fragment.filterSearchEditText.text.toString())
        }
    }
}
