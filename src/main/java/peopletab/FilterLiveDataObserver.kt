/*
 * Turns a ResponseWrapper's response into the fragment's lists. A CodedResponse body is copied
 * through Gson into PeopleResponse or PeopleTabFilterResponse, its items go into peopleList or
 * filterList, and the next page token is stored on the fragment for the scroll listeners to read.
 * An ErrorResponse shows the error text instead. A response counts as a first page when its
 * nextPageToken header is empty or "0", and answers arriving after the fragment is detached are
 * dropped.
 */
package peopletab

import android.view.View
import androidx.lifecycle.Observer
import app.network.results.CodedResponse
import app.network.results.ErrorResponse
import app.network.results.ResponseWrapper
import app.people.model.PeopleResponse
import com.google.gson.Gson
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import com.simpplr.cb.envestnet.R
import favorite.PeopleFavoriteItem
import options.FilterOption
import peoplefilter.PeopleTabFilterResponse

/**
 * The type-2 people directory's answers: kind 0 a page of people (a first page replaces the
 * list), kind 1 a page of the open filter's values (a first page starts with its "all" row).
 */
class FilterLiveDataObserver(private val fragment: PeopleTabFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // getString and the fragment's views are only usable while it is attached.
        if (!fragment.isAdded) return
        // Anything that is not a ResponseWrapper becomes null, so showPeople only resets the
        // loaders and redraws.
        val response = (value as? ResponseWrapper<*>)?.response
        when (kind) {
            0 -> showPeople(response)
            1 -> showFilterValues(response)
            else -> throw IllegalArgumentException("No people observer $kind")
        }
    }

    private fun showPeople(response: Any?) {
        // Both refresh flags are cleared whatever the answer, because the people scroll listener
        // asks for nothing while isRefreshing is true.
        fragment.isRefreshing = false
        fragment.refreshLayout.isRefreshing = false
        fragment.hideSkeletonLoader()
        @Suppress("UNCHECKED_CAST")
        val list = fragment.peopleList as ArrayList<Any?>
        if (response is CodedResponse) {
            val page = Gson().run {
                // The body is written to a JSON tree and read back, so any body with matching
                // fields maps; a null body gives a null page.
                fromJson(toJsonTree((response.responseData as? retrofit2.Response<*>)?.body()), PeopleResponse::class.java)
            }?.result
            if (firstPage(response)) list.clear()
            // Drops the previous loading row before the new page is appended, so at most one
            // stays, at the end.
            list.remove(null)
            val gson = Gson()
            page?.listOfItems?.forEach { list.add(gson.fromJson(gson.toJsonTree(it), PeopleFavoriteItem::class.java)) }
            val next = page?.nextPageToken
            // Example: a token of 40 stores "40" and adds a loading row; null or 0 stores "-1",
            // which the scroll listener treats as no further page.
            fragment.pageToken = if (next != null && next > 0) next.toString() else "-1"
            // A trailing null is the row that loads the next page.
            if (next != null && next > 0) list.add(null)
        } else if (response is ErrorResponse) {
            fragment.errorPeopleTextView.text = fragment.getString(R.string.error_something_went_wrong)
            // When earlier pages are on screen they stay, and the message is hidden.
            fragment.errorPeopleTextView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        // The count includes the trailing loading row when there is one.
        fragment.adapterPeopleList.setItemCount(list.size)
        fragment.adapterPeopleList.notifyDataSetChanged()
        // On an error the error text takes the place of the no-data layout.
        if (list.isEmpty() && response !is ErrorResponse) {
            fragment.noDataLayout.visibility = View.VISIBLE
            fragment.noResultsTextView.text = fragment.getString(R.string.common_no_list_item)
        } else {
            fragment.noDataLayout.visibility = View.GONE
        }
    }

    private fun showFilterValues(response: Any?) {
        fragment.hideFilterSkeleton()
        fragment.filterLoadingLayout.visibility = View.GONE
        if (response is CodedResponse) {
            val page = Gson().run {
                fromJson(toJsonTree((response.responseData as? retrofit2.Response<*>)?.body()), PeopleTabFilterResponse::class.java)
            }?.result
            if (firstPage(response)) {
                fragment.filterList.clear()
                fragment.addFilterFromEvent(response, false)
            }
            page?.listOfItems?.forEach {
                val option = FilterOption()
                option.id = it.id
                option.name = it.name
                // Marked as selected when any applied filter has the same id.
                option.isSelected = fragment.appliedFilters.values.any { applied -> applied.id == it.id }
                fragment.filterList.add(option)
            }
            val next = page?.nextPageToken
            // A -1 stops filter paging, since the scroll listener skips numbers of zero or less.
            fragment.pageNumber = if (next != null && next > 0) next else -1
            fragment.filtersDataRecyclerview.visibility = View.VISIBLE
            // The error text also marks an empty result.
            fragment.errorFilterTextView.visibility = if (fragment.filterList.isEmpty()) View.VISIBLE else View.GONE
        } else if (response is ErrorResponse) {
            fragment.errorFilterTextView.text = fragment.getString(R.string.error_something_went_wrong)
            fragment.errorFilterTextView.visibility = View.VISIBLE
        }
        fragment.adapterFilterList.notifyDataSetChanged()
    }

    /** Whether the answered request asked for the first page. */
    private fun firstPage(response: CodedResponse): Boolean {
        // A missing header gives null, which counts as a first page, the same as "0".
        val token = response.headers?.get("nextPageToken")?.toString()
        return token.isNullOrEmpty() || token == "0"
    }
}
