/*
 * Reacts to edits in a people search box, with its behaviour chosen by mode. Mode 0 acts only
 * while the network is available and the filter search field has focus. It debounces searches
 * through the fragment's searchTimer, cancelling and replacing the timer on each qualifying edit,
 * so only the last scheduled SearchDelayTimerTask runs after searchDelayMillis. Other modes toggle
 * the clear button, then either reset the list and schedule a search or refresh the filter list.
 * Both paths first strip blank characters from the ends of the text.
 */
package ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import app.ui.AppUtils
import java.util.Timer

class SearchTextWatcher(
    val fragment: PeopleTabFragment,
    val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(changedText: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                if (AppUtils.isNetworkAvailable() && fragment.filterSearchEditText.hasFocus()) {
                    val searchQuery = trimSpaces(changedText.toString())
                    val hasQuery = searchQuery.isNotEmpty()
                    val threshold = fragment.searchDelayMillis
                    when {
                        // A trimmed query of three or more characters shows the loading state and
                        // the clear and cancel controls, then schedules a search for that query.
                        // For example, "  ab " trims to "ab", which is too short, so it does not
                        // search.
                        hasQuery && searchQuery.length > 2 -> {
                            fragment.filterLoadingLayout.visibility = View.VISIBLE
                            fragment.filtersRecyclerView.visibility = View.GONE
                            fragment.errorFilterText.visibility = View.GONE
                            fragment.clearFilterButton.visibility = View.VISIBLE
                            fragment.filterCancelText.visibility = View.VISIBLE
                            // A java.util.Timer cannot schedule tasks after cancel(), so a new
                            // Timer replaces it.
                            fragment.searchTimer.cancel()
                            fragment.searchTimer = Timer()
                            fragment.searchTimer.schedule(
                                SearchDelayTimerTask(fragment, searchQuery, SearchDelayTimerTask.DEFAULT_MODE),
                                threshold
                            )
                        }
                        (before == 3 && count == 2) ||
                            (before > 2 && (before > count) && count == 0) -> {
                            fragment.filterLoadingLayout.visibility = View.VISIBLE
                            fragment.filtersRecyclerView.visibility = View.GONE
                            fragment.errorFilterText.visibility = View.GONE
                            fragment.clearFilterButton.visibility = View.GONE
                            fragment.searchTimer.cancel()
                            fragment.searchTimer = Timer()
                            fragment.searchTimer.schedule(
                                SearchDelayTimerTask(fragment, "", SearchDelayTimerTask.DEFAULT_MODE),
                                threshold
                            )
                        }
                    }
                }
            }
            else -> {
                if (fragment.isVisible && fragment.isAdded) {
                    val searchQuery = trimSpaces(changedText.toString())
                    if (searchQuery.isNotEmpty()) {
                        fragment.clearSearchButton.visibility = View.VISIBLE
                    } else {
                        fragment.clearSearchButton.visibility = View.GONE
                    }
                    // Three or more trimmed characters reset the list and start a new search;
                    // shorter text restores the filter list.
                    if (searchQuery.length > 2) {
                        fragment.resetPeopleList()
                        fragment.scheduleSearch(true)
                    } else {
                        fragment.refreshFilterList()
                    }
                }
            }
        }
    }

    /**
     * Drops characters at or below ' ' from both ends. start moves forward to the first non-blank
     * character, then end moves back to the last one. Text that is all blank, or empty, returns ""
     * because start passes end.
     */
    private fun trimSpaces(value: String): String {
        var start = 0
        var end = value.length - 1
        var trimStart = false
        while (start <= end) {
            val ch = if (!trimStart) value[start] else value[end]
            if (!trimStart) {
                if (ch <= ' ') {
                    start++
                } else {
                    trimStart = true
                }
            } else {
                if (ch <= ' ') {
                    end--
                } else {
                    break
                }
            }
        }
        return value.subSequence(start, end + 1).toString()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
