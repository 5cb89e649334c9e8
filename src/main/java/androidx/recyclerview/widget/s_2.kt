package androidx.recyclerview.widget

import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfilePublishedContent
import keyboard.KeyboardUtils
import publishedcontent.ContentLoader

/** Scrolling of the app's lists; [f] picks the screen that [target] is. */
class s_2(private val target: Any, private val f: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (f) {
            // Dragging the award list puts the search keyboard away.
            11 -> if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                KeyboardUtils.hideKeyboard((target as SelectAwardFragment).binding?.editSearch)
            }
            // Type 2's award list, the same way.
            23 -> if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                KeyboardUtils.hideKeyboard((target as com.oblalin.aurora.zeus.recognition.ui.give_recognition.SelectAwardFragment).binding?.searchEditText)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (f) {
            // The events list: pull to refresh only from the top of the list.
            4 -> (target as com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment)
                .refreshLayout?.isEnabled = !recyclerView.canScrollVertically(-1)
            // A site's members and events lists, the same way.
            5 -> (target as com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoAbout.SiteAboutMemberFragment)
                .refreshLayout?.isEnabled = !recyclerView.canScrollVertically(-1)
            6 -> (target as com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoEvents.Sites_DashBoard_Event_Listing_Fragment)
                .refreshLayout?.isEnabled = !recyclerView.canScrollVertically(-1)
            // The type-1 notifications: at the list's end, while a next page exists and none is
            // loading, a loading row goes at the end and the next page (which takes its place) is asked for.
            21 -> {
                val fragment = target as com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (fragment.isLoadingMore || fragment.viewModel.pendingCount <= 0 || manager.findLastVisibleItemPosition() < manager.itemCount - 1) return
                fragment.isLoadingMore = true
                fragment.viewModel.notificationList.add(Any())
                fragment.notificationAdapter.notifyItemInserted(fragment.viewModel.notificationList.size - 1)
                fragment.loadNotifications(true)
            }
            // A person's published contents (type 2): near the end, the next page is asked for.
            18 -> {
                val fragment = target as ProfilePublishedContent
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (dy <= 0 || manager.findLastVisibleItemPosition() < manager.itemCount - 3) return
                val loader = ViewModelProvider(
                    fragment, RepositoryViewModelFactory("publisedContentRepository", 2)
                )[ContentLoader::class.java]
                val token = loader.nextPageToken ?: fragment.arguments?.getInt("next_page_token") ?: 0
                val peopleId = fragment.arguments?.getString("profile_id") ?: return
                if (token > 0 && !loader.isLoading) loader.loadContent(token, peopleId)
            }
        }
    }
}
