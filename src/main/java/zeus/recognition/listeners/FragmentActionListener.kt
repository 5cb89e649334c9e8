/*
 * Routes list-item clicks and pull-to-refresh gestures through one listener type. The action code
 * given at construction picks a branch, and each branch casts the stored BaseFragment to one
 * concrete fragment class and calls into it. onItemClick and onRefresh number their cases
 * separately, so the same code names a different fragment type in each, and an instance only works
 * with the method whose table matches its fragment. A code that does not match the fragment fails
 * with a ClassCastException at the cast. Refresh branches either start a reload through the
 * fragment or its view model, or only switch the refresh indicator off.
 */
package zeus.recognition.listeners

import android.os.Bundle
import android.view.View
import com.simpplr.cb.envestnet.R
import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment
import com.oblalin.aurora.zeus.content_detail.page.AttachedFilesFragment
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment
import com.oblalin.aurora.zeus.favourites.files.view.FavoriteFileFragment
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import com.oblalin.aurora.zeus.global_search_files.SharePointFilesListingFragment
import com.oblalin.aurora.zeus.launchpad.view.AppsLaunchpadFragment
import com.oblalin.aurora.zeus.launchpad.view.LinksLaunchpadFragment
import com.oblalin.aurora.sfcore.mustread.view.MustReadFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.screens.ExternalFileFragment
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SContent.SearchContentFragment
import com.oblalin.aurora.zeus.navigation_drawer.Search.files.view.SearchFileFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileDirectReportsFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout.RenreVoAboutFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.files.ObvaFenFileFragment
import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileAwardFragment
import com.oblalin.aurora.zeus.recognition.ui.fragment.RecognitionPostFragment
import com.oblalin.aurora.zeus.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.SelectAwardFragment
import com.oblalin.aurora.zeus.teltavan.views.SiteGridFragment
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.videosearch.view.VideoSearchFragment
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.ui.AppUtils
import app.util.CommonUtils

class FragmentActionListener(
    val fragment: BaseFragment,
    val action: Int
) : IRecyclerViewClickListener<Any?>, PullRefreshLayout.OnRefreshListener {

    /**
     * The pull distance is ignored, and all refresh work happens in onRefresh.
     */
    override fun onRefreshDistance(distance: Int, refreshDistance: Float) {
        // No-op
    }

    override fun onItemClick(obj: Any?) {
        when (action) {
            0 -> {
                // Opens the recognition posts for the clicked award
                val awardFragment = fragment as ProfileAwardFragment
                val awardViewModel = awardFragment.viewModelLazy.value

                // The safe cast passes null when the clicked object is not an AwardItem, instead
                // of throwing.
                awardViewModel.currentAward.m(obj as? AwardItem)

                // The id and name are read at click time, so the post screen gets whichever user
                // the award fragment shows at that moment. These reads have no null checks, so the
                // profile data must already be loaded.
                val sfUserId: String = awardFragment.mergedUserResult.userInfoResult.result.peopleId
                val user: String = awardFragment.mergedUserResult.userInfoResult.result.name
                val title: String = awardFragment.titleForAwardShowAll

                val postFragment = RecognitionPostFragment().apply {
                    arguments = Bundle().apply {
                        putString("sfUserId", sfUserId)
                        putString("user", user)
                        putBoolean("show_all", awardFragment.showAll)
                        putString("title", title)
                    }
                }

                // If the fragment is detached, activity is null and no transaction is made.
                // Otherwise the post screen is added on top, and Back returns to the awards.
                awardFragment.activity?.supportFragmentManager?.let {
                    it.beginTransaction()
                        .add(R.id.container_layout, postFragment, null)
                        .addToBackStack("RecognitionPostFragment")
                        .commit()
                }
            }
            1 -> {
                // Called through the class with the fragment passed in; the clicked object is not
                // used.
                UserSelectionFragment.resetSearch(fragment as UserSelectionFragment)
            }
            else -> {
                // Clears the focus of the award search
                val selectAward = fragment as SelectAwardFragment
                // Every code other than 0 and 1 lands here. The clicked object is ignored, and
                // binding must be non-null, so the click must arrive while the fragment's view
                // exists.
                selectAward.binding!!.searchEditText.clearFocus()
            }
        }
    }

    override fun onRefresh() {
        when (action) {
            0 -> {
                // Refresh attending organizer
                (fragment as AttendingOrganizerFragment).loadOrganizers(false, true)
            }
            1 -> {
                // Attached files only stop the refresh indicator
                val attachedFragment = fragment as AttachedFilesFragment
                // No reload is made: refreshing is turned off at once and the layout stays
                // enabled, so the user can pull again.
                if (attachedFragment.binding.swipeRefresh != null) {
                    attachedFragment.binding.swipeRefresh.isEnabled = true
                    attachedFragment.binding.swipeRefresh.isRefreshing = false
                }
            }
            // Cases 2, 3, 4, 8, 12, 13 and 20 each hand the whole refresh to a fragment loader
            // with isRefresh = true, and this method does nothing more for them.
            2 -> {
                // Refresh favourite content
                (fragment as FavouriteContentFragment).loadFavoriteContent(isRefresh = true)
            }
            3 -> {
                // Refresh favorite files
                (fragment as FavoriteFileFragment).loadFavoriteFiles(isRefresh = true)
            }
            4 -> {
                // Refresh favourite people
                (fragment as FavouritePeopleFragment).loadFavoritePeople(isRefresh = true)
            }
            5 -> {
                // Refresh SharePoint files listing
                val listingFragment = fragment as SharePointFilesListingFragment
                // The isLoading guard stops overlapping fetches. The else branch runs when offline
                // or while a load is in flight; it stops the indicator and shows the connection
                // error only when offline.
                if (AppUtils.isNetworkAvailable() && !listingFragment.isLoading) {
                    // isLoading is set to true before fetchFiles, so a second pull during the
                    // request fails the guard above. The adapter's loadingState is copied from it
                    // after the old items are cleared.
                    listingFragment.scrollListener?.reset()
                    listingFragment.isLoading = true
                    listingFragment.items?.clear()
                    listingFragment.adapter.loadingState = listingFragment.isLoading
                    listingFragment.scrollEnabled = true
                    // A null filter is sent as an empty string.
                    listingFragment.viewModel.fetchFiles(
                        listingFragment.searchQuery,
                        listingFragment.filter ?: "",
                        true
                    )
                } else {
                    val swipeLayout = listingFragment.swipeRefresh
                    if (swipeLayout != null) {
                        swipeLayout.isEnabled = true
                        swipeLayout.isRefreshing = false
                    }
                    if (!AppUtils.isNetworkAvailable()) {
                        CommonUtils.showZeusNetworkError(
                            "ERROR_INTERNETCONNECTION",
                            listingFragment.requireActivity() as NetworkActivity
                        )
                    }
                }
            }
            6 -> {
                // Refresh apps launchpad
                val appFragment = fragment as AppsLaunchpadFragment
                // The check passes when d() gives null or false and fails only on true. On true
                // the refresh does nothing, and the indicator is not touched here.
                if (appFragment.viewModel.loadingState.d()?.let { !it } != false) {
                    appFragment.viewModel.loadingState.m(true)
                    // The data request is made only while isDataLoaded is false and the fragment
                    // still has a context.
                    if (!appFragment.viewModel.isDataLoaded) {
                        appFragment.context?.let { appFragment.viewModel.loadData(it) }
                    }
                }
            }
            7 -> {
                // Refresh links launchpad
                val linkFragment = fragment as LinksLaunchpadFragment
                // Uses the same null-or-false gate as case 6.
                if (linkFragment.viewModel.loadingState.d()?.let { !it } != false) {
                    if (!linkFragment.viewModel.isDataLoaded) {
                        linkFragment.context?.let { linkFragment.viewModel.loadData(it) }
                    }
                }
            }
            8 -> {
                // Refresh must-read
                (fragment as MustReadFragment).loadMustRead(isRefresh = true)
            }
            // When offline, nothing runs here. If callBack is null, the safe call skips the
            // request.
            9 -> {
                // Refresh external file
                if (AppUtils.isNetworkAvailable()) {
                    (fragment as ExternalFileFragment).callBack?.requestFile(false)
                }
            }
            10 -> {
                // Refresh events listing
                val eventsFragment = fragment as Events_Listing_Fragment
                // When the empty state is showing, its three views are hidden and events are
                // reloaded. Otherwise only the indicator is stopped. The !! asserts mean these
                // views must exist whenever showEmptyState is true.
                if (eventsFragment.showEmptyState) {
                    eventsFragment.emptyImage!!.visibility = View.GONE
                    eventsFragment.emptyText!!.visibility = View.GONE
                    eventsFragment.emptyView!!.visibility = View.GONE
                    eventsFragment.loadEvents(false)
                } else {
                    val refreshLayout = eventsFragment.refreshLayout
                    if (refreshLayout != null) {
                        refreshLayout.isEnabled = true
                        refreshLayout.isRefreshing = false
                    }
                }
            }
            11 -> {
                // Refresh people tab
                val peopleFragment = fragment as PeopleTabFragment
                peopleFragment.resetPagination()
            }
            12 -> {
                // Refresh search content
                (fragment as SearchContentFragment).loadSearchContent(isRefresh = true)
            }
            13 -> {
                // Refresh search file
                (fragment as SearchFileFragment).fetchFiles(isRefresh = true)
            }
            14 -> {
                // Direct reports only stop the refresh indicator
                val directFragment = fragment as ProfileDirectReportsFragment
                // Both branches do the same thing, so network state makes no difference. The
                // layout stays enabled and refreshing is turned off, with no reload.
                if (AppUtils.isNetworkAvailable()) {
                    directFragment.refreshLayout?.isEnabled = true
                    if (directFragment.refreshLayout != null) {
                        directFragment.refreshLayout!!.isRefreshing = false
                    }
                } else {
                    directFragment.refreshLayout?.isEnabled = true
                    if (directFragment.refreshLayout != null) {
                        directFragment.refreshLayout!!.isRefreshing = false
                    }
                }
            }
            15 -> {
                // Expertise only stops the refresh indicator
                val expertiseFragment = fragment as ProfileExpertiseFragment
                // Behaves like case 14: in either network state, only the indicator is reset.
                if (AppUtils.isNetworkAvailable()) {
                    expertiseFragment.refreshLayout?.isEnabled = true
                    if (expertiseFragment.refreshLayout != null) {
                        expertiseFragment.refreshLayout!!.isRefreshing = false
                    }
                } else {
                    expertiseFragment.refreshLayout?.isEnabled = true
                    if (expertiseFragment.refreshLayout != null) {
                        expertiseFragment.refreshLayout!!.isRefreshing = false
                    }
                }
            }
            16 -> {
                // Refresh profile
                val profileFragment = fragment as ProfileFragmentNew
                // The favourite flag is raised and socialFieldsList is emptied before the profile
                // load starts.
                profileFragment.isFavoriteChanged = true
                profileFragment.socialFieldsList.clear()
                // Your own profile passes the value of e_2.I(). Another user's profile passes the
                // stored profileId.
                if (profileFragment.isSelfProfile) {
                    profileFragment.profileViewModel!!.loadProfile(e_2.I())
                } else {
                    profileFragment.profileViewModel!!.loadProfile(profileFragment.profileId)
                }
            }
            17 -> {
                // Refresh profile published content
                val contentFragment = fragment as ProfilePublishedContent
                // Only a refresh that finds hasLoaded false loads page 0, and a null profileId is
                // sent as an empty string. Later refreshes only stop the indicator. hasLoaded is
                // set even when viewModel is null, and then no load is made.
                if (!contentFragment.hasLoaded) {
                    contentFragment.hasInitialized = true
                    if (contentFragment.viewModel != null) {
                        contentFragment.viewModel!!.loadContent(0, contentFragment.profileId ?: "")
                    }
                    contentFragment.hasLoaded = true
                } else {
                    contentFragment.binding!!.swipeRefresh.isEnabled = true
                    contentFragment.binding!!.swipeRefresh.isRefreshing = false
                }
            }
            18 -> {
                // Refresh sites dashboard about
                (fragment as RenreVoAboutFragment).refreshAbout(false)
            }
            19 -> {
                // Refresh site dashboard content
                val contentFragment = fragment as ObvaFenContentFragment
                // The fragment's activeFilters are passed back in, so the reload keeps the current
                // filtering.
                contentFragment.loadContent(activeFilters = contentFragment.activeFilters)
            }
            20 -> {
                // Refresh site dashboard files
                (fragment as ObvaFenFileFragment).loadFiles(isRefresh = true)
            }
            21 -> {
                // Refresh notification
                val notificationFragment = fragment as NotificationFragment
                // A refresh that arrives while isRequesting is true is dropped, which avoids
                // starting a second request.
                if (!notificationFragment.viewModel.isRequesting) {
                    notificationFragment.loadNotifications(preventShowingProgress = true)
                }
            }
            22 -> {
                // Refresh profile awards
                val awardFragment = fragment as ProfileAwardFragment
                // needsReload is already true when the fragment's current awards are passed back
                // into setAwards.
                awardFragment.needsReload = true
                awardFragment.setAwards(awardFragment.awards)
            }
            23 -> {
                // Refresh recognition post
                val postFragment = fragment as RecognitionPostFragment
                // postIndex goes back to 0 and isRefreshing is set before fetchFeedPage is called,
                // so both are in place when the fetch begins.
                postFragment.viewModel.postIndex = 0
                postFragment.isRefreshing = true
                postFragment.viewModel.fetchFeedPage(true)
            }
            24 -> {
                // Refresh user selection
                val userSelectionFragment = fragment as UserSelectionFragment
                // resetSelection runs first, and hasRefreshed is set after it returns.
                userSelectionFragment.resetSelection()
                userSelectionFragment.hasRefreshed = true
            }
            25 -> {
                // Refresh select award
                val selectAwardFragment = fragment as SelectAwardFragment
                selectAwardFragment.viewModel.loadAwards(false)
            }
            26 -> {
                // Refresh site grid
                val gridFragment = fragment as SiteGridFragment
                gridFragment.fetchSites(true)
            }
            27 -> {
                // Refresh site listing
                val listingFragment = fragment as TeltaVanFragment
                // If sites are already loading, no new load starts. The indicator is found by id
                // in the fragment's view and switched off, and requireView throws if that view is
                // gone.
                if (!listingFragment.siteListViewModel.isLoading) {
                    TeltaVanFragment.loadSites(listingFragment, false, true)
                } else {
                    listingFragment.requireView()
                        .findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout)
                        .isRefreshing = false
                }
            }
            else -> {
                // Refresh video search
                if (AppUtils.isNetworkAvailable()) {
                    (fragment as VideoSearchFragment).loadVideos(true)
                } else {
                    // The else branch takes every code not listed, including negative ones. When
                    // offline, showError gets the current item count and the no-data views, and
                    // then the indicator is reset so the user can pull again.
                    val videoFragment = fragment as VideoSearchFragment
                    videoFragment.showError(
                        Throwable("ERROR_INTERNETCONNECTION"),
                        videoFragment.viewModel.items.size,
                        videoFragment.binding.rLayoutNodataAvailable,
                        videoFragment.binding.noresultstextview,
                        videoFragment.binding.noresultstextviewText
                    )
                    videoFragment.binding.swipeRefreshLayout.isEnabled = true
                    videoFragment.binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }
}
