/*
 * Runs one of four UI actions, chosen by mode, on the payload it was built with. Mode 0 restarts a
 * people list from the first page, loading online through the view model or offline through
 * PeopleDataTask. Mode 2 does the same online restart for the other PeopleTabFragment type, with
 * no offline path. Mode 1 handles a feed opened from the favorites tab: it can post a deletion
 * count event, and it shows the empty message when no real item is left. Any other mode hands flag
 * and a FloatingListenerButton to FloatingListenerButton.b. The second constructor always sets
 * mode 3, so it always lands in that last branch.
 */
package ui

import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import app.ui.AppUtils
import app.ui.NavigationTab
import feed.event.CommentCountEvent
import app.events.RxEventBus
import io.reactivex.subjects.PublishSubject
import sdk.pendo.io.views.listener.FloatingListenerButton

class PeopleActionRunnable : Runnable {
    val mode: Int
    val payload: Any
    val flag: Boolean

    /**
     * The mode must match the fragment's concrete type, or run() throws ClassCastException on the
     * cast. Mode 0 needs the sfcore PeopleTabFragment, 1 needs a FeedFragment and 2 needs the zeus
     * PeopleTabFragment.
     */
    constructor(fragment: BaseCommonFragment, flag: Boolean, mode: Int) {
        this.mode = mode
        payload = fragment
        this.flag = flag
    }

    constructor(flag: Boolean, payload: FloatingListenerButton) {
        this.mode = 3
        this.flag = flag
        this.payload = payload
    }

    override fun run() {
        when (mode) {
            0 -> {
                val peopleFragment = payload as PeopleTabFragment
                // Setting the cursor to "0" makes the load start at the first page. PeopleLoadTask
                // treats "0" as having no further online page.
                peopleFragment.nextPageCursor = "0"
                if (AppUtils.isNetworkAvailable()) {
                    val filterParams = peopleFragment.filterParams
                    // Without filter parameters nothing is loaded online, but the cursor has
                    // already been reset.
                    if (filterParams != null) {
                        peopleFragment.peopleViewModel.loadPeople(
                            flag,
                            filterParams,
                            peopleFragment.nextPageCursor,
                            peopleFragment.searchEditText.text.toString(),
                            peopleFragment.pageSize
                        )
                    }
                } else {
                    // Offline: filterOffset is zeroed and PeopleDataTask mode 1 runs a local
                    // "Search" with the current text.
                    peopleFragment.filterOffset = 0
                    PeopleDataTask(peopleFragment, 1)
                        .execute("Search", peopleFragment.searchEditText.text.toString())
                }
            }
            1 -> {
                val feedFragment = payload as FeedFragment
                if (feedFragment.comingFrom === NavigationTab.FAVORITE) {
                    // When flag is false, a CommentCountEvent marked as deleted is sent on the
                    // shared event bus with the fragment's contentId argument. The arguments must
                    // be non-null, or the !! throws.
                    if (!flag) {
                        val commentCountEvent = CommentCountEvent()
                        commentCountEvent.isDeleted = true
                        feedFragment.feedItems.size
                        commentCountEvent.contentId = feedFragment.arguments!!.getString("contentId")
                        (RxEventBus.getInstance()
                            .subject as PublishSubject<Any>).onNext(commentCountEvent)
                    }
                    // The list counts as empty when it has no items, or exactly one item whose
                    // postType is "writepost" in any letter case. For example, a single writepost
                    // entry shows the empty message. The first item must be a FeedItem2, or the
                    // cast fails.
                    if (feedFragment.feedItems.size == 0 || feedFragment.feedItems.size == 1 && (feedFragment.feedItems[0] as FeedItem2)
                            .postType != null && (feedFragment.feedItems[0] as FeedItem2).postType.equals(
                            "writepost",
                            ignoreCase = true
                        )
                    ) {
                        feedFragment.showEmptyMessage()
                    }
                }
            }
            2 -> {
                val peopleTabFragment = payload as com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
                // This is the same first-page reset as mode 0, but nothing is loaded when the
                // filters are null and there is no offline fallback.
                peopleTabFragment.pageToken = "0"
                val appliedFilters = peopleTabFragment.appliedFilters
                if (appliedFilters != null) {
                    peopleTabFragment.peopleViewModel.fetchPeople(
                        flag,
                        appliedFilters,
                        peopleTabFragment.pageToken,
                        peopleTabFragment.searchEditTextPeopleTab.text.toString(),
                        peopleTabFragment.pageSize
                    )
                }
            }
            else -> {
                FloatingListenerButton.b(
                    flag,
                    payload as FloatingListenerButton
                )
            }
        }
    }
}
