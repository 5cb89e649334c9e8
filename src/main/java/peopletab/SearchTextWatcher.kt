/*
 * Reacts after each edit of one of the fragment's search fields. Mode 0 searches filter values
 * through peopleFilterViewModel, and any other mode searches people through scheduleLoad.
 * lastQuery keeps the previous trimmed text between calls, so a drop below three characters is
 * acted on once. filterSearched records that a filter search ran, so clearing the field resets the
 * values only after one.
 */
package peopletab

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.AppUtils
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment

/**
 * The type-2 people directory's search fields: mode 0 the filter drawer's search (three or more
 * characters search the open filter's values, clearing it lists them all again), mode 1 the
 * people search (three or more characters search the people, less shows the list as filtered).
 */
class SearchTextWatcher(private val fragment: PeopleTabFragment, private val mode: Int) : TextWatcher {

    private var lastQuery = ""
    private var filterSearched = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (!fragment.isAdded) return
        val query = editable?.toString()?.trim().orEmpty()
        when (mode) {
            0 -> {
                // Edits made offline, or while the field lacks focus (text set from code, for
                // example), are ignored.
                if (!AppUtils.isNetworkAvailable() || !fragment.editTextFilterSearch.hasFocus()) return
                fragment.clearFilterSearch.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                if (query.length > 2) {
                    fragment.filterCancelTextView.visibility = View.VISIBLE
                    fragment.filterLoadingLayout.visibility = View.VISIBLE
                    fragment.filtersDataRecyclerview.visibility = View.GONE
                    fragment.errorFilterTextView.visibility = View.GONE
                    // Restarting from DEFAULT_POSITION and resetting the scroll listener makes the
                    // search a fresh paging run.
                    fragment.pageNumber = PeopleTabFragment.DEFAULT_POSITION
                    fragment.filterScrollListener?.reset()
                    filterSearched = true
                    fragment.peopleFilterViewModel.fetchPeopleWithFilter(
                        query, fragment.pageNumber, fragment.selectedFilter, fragment.pageSize
                    )
                } else if (query.isEmpty() && filterSearched) {
                    filterSearched = false
                    fragment.resetFilterSearch(false)
                }
            }
            else -> {
                if (!fragment.isVisible) return
                fragment.clearSearch.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                if (query.length > 2) {
                    fragment.clearPeopleList()
                    fragment.scheduleLoad(true)
                } else if (lastQuery.length > 2) {
                    fragment.refreshFilters()
                }
            }
        }
        // Reached only when no guard returned early.
        lastQuery = query
    }
}
