/*
 * Routes a list-row click to one of many adapters or fragments: the constructor fixes the target,
 * the row position and a type code, and onClick uses the type to cast the target and act on that
 * row. Most branches forward the position or item to a listener or callback the target holds. A
 * few change selection state, start a profile screen, post an event, or scroll a paged list. The
 * target's class must match the type, since each branch casts it without a check.
 */
package app.adapter

import adapters.AppsAdapter
import adapters.MultiViewAdapter
import album2.AlbumAttachmentAdapter
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.awards.filter.AwardFilterAdapter
import app.bootstrap.AppBootstrap
import app.config2.AppPreferences
import app.content.adapter2.ContentAdapter
import app.listeners.MultiTypeListAdapter
import app.listeners.DraleLorAdapter
import album2.ImageAdapter as ImageAttachmentAdapter
import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.apps.AppsClickListener
import events.ProfileEvent
import listitem.ListItemAdapter
import options.OptionGridAdapter
import options.OptionListAdapter
import pagination.PaginatedListFragment
import paging.PagedListFragment
import simplelist.SimpleListAdapter

/**
 * Forwards a click at [position] to the adapter or fragment given as [target];
 * [type] tells which kind of target it is.
 */
class ItemClickListener(
    private val target: Any?,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {

    /**
     * Codes for the constructor's type; the eighteen values 0 to 17 are each distinct and pick one
     * branch of onClick, and any other value falls through to the SimpleListAdapter branch.
     */
    companion object {
        const val ADAPTER_TYPE_NAVIGATION_DRAWER_ADAPTER: Int = 0
        const val ADAPTER_TYPE_RECOGNITION_HUB_ADAPTER: Int = 1
        const val ADAPTER_TYPE_MULTI_TYPE_LIST_ADAPTER: Int = 2
        const val ADAPTER_HOLDER_TYPE_PEOPLE_LIST: Int = 10
        const val ADAPTER_HOLDER_TYPE_IMAGE_ITEM: Int = 4
        const val ADAPTER_HOLDER_TYPE_LIST_ITEM_OPTION: Int = 5
        const val ADAPTER_TYPE_PAGED_LIST_FRAGMENT: Int = 6
        const val ADAPTER_TYPE_APPS_ADAPTER: Int = 7
        const val ADAPTER_TYPE_MULTI_VIEW_ADAPTER: Int = 8
        const val ADAPTER_TYPE_MULTI_VIEW_ADAPTER_APP: Int = 9
        const val ADAPTER_TYPE_MULTI_TYPE_LIST_ADAPTER_PEOPLE: Int = 3
        const val ADAPTER_HOLDER_TYPE_KALTURA_CONTENT_LIST: Int = 11
        const val ADAPTER_HOLDER_TYPE_IMAGE_ATTACHMENT_ITEM: Int = 12
        const val ADAPTER_HOLDER_TYPE_PAGINATED_LIST_FRAGMENT: Int = 13
        const val ADAPTER_HOLDER_TYPE_OPTION_LIST_ITEM: Int = 14
        const val ADAPTER_HOLDER_TYPE_OPTION_GRID_ITEM: Int = 15
        const val ADAPTER_HOLDER_TYPE_AWARD_FILTER_ITEM: Int = 16
        const val ADAPTER_TYPE_MULTI_TYPE_LIST_ADAPTER_PEOPLE_TENANT1: Int = 17
    }

    /**
     * In most branches position indexes the target's items or goes straight to a listener, so it
     * must still be a valid row when the click arrives.
     */
    override fun onClick(view: View) {
        when (type) {
            // Closes the drawer at the START edge without animation (the false argument), then
            // reports the row to navigateListener; a null drawerLayout skips only the close.
            ADAPTER_TYPE_NAVIGATION_DRAWER_ADAPTER -> {
                (target as NavigationDrawerAdapter).also {
                    (it.drawerLayout as DrawerLayout?)?.closeDrawer(Gravity.START, false)
                    (it.navigateListener as NavigateListner).selectItem(position)
                }
            }
            // Moves a single selection: the old FeedType is found by indexOf, cleared and redrawn,
            // then the clicked one is set, stored in selectedFeedType, redrawn and sent to
            // callback. For items [A, B, C] with A selected and a click at 2, row 0 is cleared,
            // row 2 is set and C is delivered. Clicking the row already selected does nothing, not
            // even the callback.
            ADAPTER_TYPE_RECOGNITION_HUB_ADAPTER -> {
                (target as DraleLorAdapter).also {
                    var previous = (it.selectedFeedType as FeedType?)
                    val items = (it.items as java.util.ArrayList<FeedType>)
                    var current = (items.indexOf((previous)))
                    if (current != position) {
                        // indexOf gives -1, equal to NO_POSITION, when nothing was selected or the
                        // old FeedType is no longer in items, so there is no row to clear.
                        if (current != RecyclerView.NO_POSITION) {
                            previous = (items[current])
                            previous.isSelected = false
                            it.notifyItemChanged(current)
                        }
                        current = position
                        previous = (items[current])
                        previous.isSelected = true
                        it.selectedFeedType = items[current]
                        it.notifyItemChanged(current)
                        (it.callback as IRecyclerViewClickListener<Any>).onItemClick(it.selectedFeedType as FeedType)
                    }
                }
            }
            // Hands the raw item at position to host unchanged.
            ADAPTER_TYPE_MULTI_TYPE_LIST_ADAPTER -> {
                (target as MultiTypeListAdapter).also {
                    (it.host as IRecyclerViewClickListener<Any>).onItemClick((it.items as java.util.ArrayList<Any>)[position])
                }
            }
            // Opens no screen itself: it posts a ProfileEvent with openProfile set and the row's
            // peopleId, which is null when the item is null; nothing is posted if preferenceStore
            // is null.
            ADAPTER_TYPE_MULTI_TYPE_LIST_ADAPTER_PEOPLE -> {
                (target as MultiTypeListAdapter).also {
                    val peopleId = (((it.items as java.util.ArrayList<*>)[position]) as PeopleItem?)?.peopleId
                    val event = ProfileEvent()
                    event.openProfile = true
                    event.id = peopleId
                    AppBootstrap.preferenceStore?.postEvent(event)
                }
            }
            // Advances the list one row toward position instead of jumping there. With last
            // visible row 4 and position 7, currentPage becomes 4 then 5, the list scrolls to 5
            // and loadMoreView is shown. With position 6 the page reaches 5, equal to position -
            // 1, so the divider is also hidden and loadMoreView takes focus. With position 5 or
            // less only currentPage changes, to 4.
            ADAPTER_TYPE_PAGED_LIST_FRAGMENT -> {
                (target as PagedListFragment).also {
                    // findLastVisibleItemPosition returns -1 when no row is visible, which makes
                    // nextVisibleItem 0.
                    val lastVisibleItemPosition: Int = ((it.binding.recyclerView.layoutManager) as LinearLayoutManager).findLastVisibleItemPosition()
                    it.currentPage = lastVisibleItemPosition
                    val nextVisibleItem: Int = (lastVisibleItemPosition.plus(1))
                    if (nextVisibleItem < position) {
                        with(it.binding.recyclerView) {
                            it.currentPage += 1
                            scrollToPosition(it.currentPage)
                        }
                        if (it.currentPage == position - 1) {
                            it.binding.bottomDivider.visibility = View.INVISIBLE
                            // Inside this also, it is loadMoreView, not the fragment; the
                            // accessibility event is sent before focus is requested.
                            it.binding.loadMoreView.also {
                                it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                it.requestFocus()
                            }
                        }
                        it.binding.loadMoreView.visibility = View.VISIBLE
                    }
                }
            }
            // Starts DetailActivity_All with only contentType SelfProfile when the row's peopleId
            // equals AppPreferences.getPeopleId(); otherwise it passes peopleId, sfUserId and
            // contentType OtherProfile if peopleId is non-empty, and a null or empty peopleId that
            // does not match starts nothing.
            ADAPTER_HOLDER_TYPE_PEOPLE_LIST -> {
                (target as MultiTypeListAdapter).also {
                    val sfUserId = (((it.items as java.util.ArrayList<*>)[position]) as PeopleItem?)?.sfUserId
                    val peopleId = (((it.items as java.util.ArrayList<*>)[position]) as PeopleItem?)?.peopleId
                    if (peopleId == AppPreferences.getPeopleId()) {
                        view.context.startActivity(android.content.Intent(view.context, DetailActivity_All::class.java)
                            .putExtra("contentType", "SelfProfile"))
                    } else if (!peopleId.isNullOrEmpty()) {
                        view.context.startActivity(android.content.Intent(view.context, DetailActivity_All::class.java)
                            .putExtra("peopleId", peopleId)
                            .putExtra("sfUserId", sfUserId)
                            .putExtra("contentType", "OtherProfile"))
                    }
                }
            }
            // Same flow as the people-list branch, but the own-profile check compares against
            // e_2.I() and both intents start the DetailActivity_All class under the zeus package.
            ADAPTER_TYPE_MULTI_TYPE_LIST_ADAPTER_PEOPLE_TENANT1 -> {
                (target as MultiTypeListAdapter).also {
                    val sfUserId = (((it.items as java.util.ArrayList<*>)[position]) as PeopleItem?)?.sfUserId
                    val peopleId = (((it.items as java.util.ArrayList<*>)[position]) as PeopleItem?)?.peopleId
                    if (peopleId == e_2.I()) {
                        view.context.startActivity(android.content.Intent(view.context, com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java)
                            .putExtra("contentType", "SelfProfile"))
                    } else if (!peopleId.isNullOrEmpty()) {
                        view.context.startActivity(android.content.Intent(view.context, com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java)
                            .putExtra("peopleId", peopleId)
                            .putExtra("sfUserId", sfUserId)
                            .putExtra("contentType", "OtherProfile"))
                    }
                }
            }
            // Forwards the click in AdapterView form with a null parent and id 1; the listener
            // gets only the view and position.
            ADAPTER_HOLDER_TYPE_LIST_ITEM_OPTION -> {
                (target as ListItemAdapter).also {
                    it.listener.onItemClick(null, view, position, 1)
                }
            }
            // Same AdapterView-style forwarding with id 1, after casting listener.
            ADAPTER_HOLDER_TYPE_KALTURA_CONTENT_LIST -> {
                (target as ContentAdapter).also {
                    (it.listener as android.widget.AdapterView.OnItemClickListener).onItemClick(null, view, position, 1)
                }
            }
            // Passes only the position to callback.clickOnImage; the image attachment branch below
            // has the same shape.
            ADAPTER_HOLDER_TYPE_IMAGE_ITEM -> {
                (target as AlbumAttachmentAdapter).also {
                    it.callback.clickOnImage(position)
                }
            }
            ADAPTER_HOLDER_TYPE_IMAGE_ATTACHMENT_ITEM -> {
                (target as ImageAttachmentAdapter).also {
                    it.callback.clickOnImage(position)
                }
            }
            // Same one-row advance as the paged-list branch, applied to the
            // PaginatedListFragment's binding and currentPage.
            ADAPTER_HOLDER_TYPE_PAGINATED_LIST_FRAGMENT -> {
                (target as PaginatedListFragment).also {
                    val lastVisibleItemPosition: Int = ((it.binding.recyclerView.layoutManager) as LinearLayoutManager).findLastVisibleItemPosition()
                    it.currentPage = lastVisibleItemPosition
                    val nextVisibleItem: Int = (lastVisibleItemPosition.plus(1))
                    if (nextVisibleItem < position) {
                        with(it.binding.recyclerView) {
                            it.currentPage += 1
                            scrollToPosition(it.currentPage)
                        }
                        if (it.currentPage == position - 1) {
                            it.binding.bottomDivider.visibility = View.INVISIBLE
                            it.binding.loadMoreView.also {
                                it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                it.requestFocus()
                            }
                        }
                        it.binding.loadMoreView.visibility = View.VISIBLE
                    }
                }
            }
            ADAPTER_HOLDER_TYPE_OPTION_LIST_ITEM -> {
                (target as OptionListAdapter).also {
                    it.listener.onItemClick(null, view, position, 1)
                }
            }
            // Passes id 2, not the 1 used by the list branches.
            ADAPTER_HOLDER_TYPE_OPTION_GRID_ITEM -> {
                (target as OptionGridAdapter).also {
                    (it.listener as android.widget.AdapterView.OnItemClickListener).onItemClick(null, view, position, 2)
                }
            }
            // Sets isSelected on the tapped AwardItem and leaves other items as they are, then
            // passes the item to clickListener if one is set; a null item skips the flag but is
            // still passed on.
            ADAPTER_HOLDER_TYPE_AWARD_FILTER_ITEM -> {
                (target as AwardFilterAdapter).also {
                    (it.items[position] as AwardItem?)?.isSelected = true
                    it.clickListener?.onItemClick(it.items[position])
                }
            }
            ADAPTER_TYPE_APPS_ADAPTER -> {
                (target as AppsAdapter).also {
                    // Forwards to itemClickListener with a null parent and id 1.
                    it.itemClickListener.onItemClick(null, view, position, 1)
                }
            }
            // Casts dataSource, not a listener field, to OnItemClickListener and passes id 2.
            ADAPTER_TYPE_MULTI_VIEW_ADAPTER -> {
                (target as MultiViewAdapter).also {
                    (it.dataSource as android.widget.AdapterView.OnItemClickListener).onItemClick(null, view, position, 2)
                }
            }
            // Casts source to AppsClickListener and hands it the ListOfApp at position rather than
            // the index.
            ADAPTER_TYPE_MULTI_VIEW_ADAPTER_APP -> {
                (target as MultiViewAdapter).also {
                    (it.source as AppsClickListener).onClick((it.items as java.util.ArrayList<ListOfApp>)[position])
                }
            }
            else -> {
                (target as SimpleListAdapter).also {
                    (it.listener as android.widget.AdapterView.OnItemClickListener).onItemClick(null, view, position, 1)
                }
            }
        }
    }

}
