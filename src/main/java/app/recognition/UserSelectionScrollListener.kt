/*
 * Drives paging for the fragment's lists when the RecyclerView asks for more. Mode 0 appends a
 * loadmore placeholder to the filter search results, clears needsReload so UserSelectionObserver
 * appends the next page, and calls hideSearch(true). Mode 1 asks the PeopleViewModel for the page
 * held in pageIndex.
 */
package app.recognition

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.EndlessScrollListener
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import app.people.model.PeopleListItem
import logging.Logger

/**
 * Mode 1 accepts a null layout manager; other modes cast to a non-null LinearLayoutManager and
 * fail on null.
 */
class UserSelectionScrollListener(private val fragment: UserSelectionFragment, layoutManager: RecyclerView.LayoutManager?, private val mode: Int) : EndlessScrollListener(if (mode != 1) layoutManager as LinearLayoutManager else layoutManager as LinearLayoutManager?) {
    override fun onLoadStarted() {
    }

    override fun onLoadMore() {
        when (mode) {
            0 -> {
                val integer = fragment.peopleViewModel.currentOffset
                if (integer != 0) {
                    try {
                        val b = PeopleListItem()
                        b.itemType = "loadmore"
                        fragment.peopleViewModel.searchResults.add(b)
                        fragment.adapterFilterList.updateItems(fragment.peopleViewModel.searchResults)
                    } catch (e1: Exception) {
                        Logger.error(e1)
                    }
                    fragment.needsReload = false
                    fragment.hideSearch(true)
                }
            }
            else -> {
                // pendingLoad blocks a second request until the observer's mode 3 clears it, and a
                // pageIndex of 0 means there is no further page.
                if (!fragment.pendingLoad && fragment.peopleViewModel.pageIndex != 0) {
                    fragment.pendingLoad = true
                    fragment.peopleViewModel.loadPeople(fragment.peopleViewModel.pageIndex, "", fragment.peopleViewModel.activeFilterList)
                }
            }
        }
    }
}
