/*
 * Routes two kinds of callback from many screens through one class: alert answers arrive in action
 * and pull-to-refresh gestures in onRefresh, and the integer type fixed at construction tells each
 * method which fragment class to cast the held fragment to. The two methods number their screens
 * independently, so the same type value names different fragments in each. Most onRefresh branches
 * follow one of a few patterns: check a refreshing or loading flag, set it, reset paging and start
 * a load; or, when offline or busy, re-enable and stop the pull indicator and report a connection
 * error. Any branch whose cast does not match the held fragment's class throws ClassCastException.
 */
package app.dralelor

import app.context.BaseApplication
import app.config2.AppPreferences
import app.controllers.ConnectivityChecker as AppComponents
import network.NetworkChecker
import prefs.PrefsHolder
import content.ui.SyncProfileJob
import scope.ScopeProvider
import app.ui.AppUtils
import app.ui.ViewUtils
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.zeus.content_detail.page.AttachedFilesFragment
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment
import com.oblalin.aurora.sfcore.favourites.files.view.FavoriteFileFragment
import com.oblalin.aurora.zeus.navigation_drawer.Search.files.view.SearchFileFragment
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import com.oblalin.aurora.sfcore.favourites.video.view.VideoFavouriteFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.GlobalSearchConfluenceFilesFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.files.GlobalSearchFilesCommonFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.people.GlobalSearchPeopleFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.question.GlobalSearchQuestionFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.top.GlobalSearchTopFragment
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import com.oblalin.aurora.zeus.launchpad.view.AppsLaunchpadFragment
import com.oblalin.aurora.zeus.launchpad.view.LinksLaunchpadFragment
import com.oblalin.aurora.sfcore.mustread.view.MustReadFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.screens.ExternalFileFragment
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SContent.SearchContentFragment
import com.oblalin.aurora.sfcore.navigation_drawer.apps.AppsFragment
import com.oblalin.aurora.sfcore.navigation_drawer.links.LinksFragment
import com.oblalin.aurora.sfcore.navigation_drawer.onboarding.OnboardingContentFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileDirectReportsFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.recognition_hub.fragments.NominateColleagueFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment
import com.oblalin.aurora.sfcore.utils.AlertHelper.AlertCallback
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout.OnRefreshListener
import okio.v

/**
 * Shared alert and pull-to-refresh callback; [type] selects the fragment it was created for.
 */
class RefreshActionHandler(
    @JvmField val fragment: BaseFragment,
    @JvmField val type: Int
) : AlertCallback, OnRefreshListener {

    /**
     * Type 0 here means NominateColleagueFragment, and every other type means
     * DraleLorGiveAwardFragment, unlike the numbering in onRefresh. A declined alert does
     * nothing, and data is never read.
     */
    override fun action(confirmed: Boolean, data: Any?) {
        when (type) {
            0 -> {
                if (confirmed) {
                    val fragmentInstance = fragment as NominateColleagueFragment
                    // Confirmation is handed entirely to the view model, and this handler keeps no
                    // state of its own.
                    fragmentInstance.viewModel.onAlertConfirmed()
                }
            }
            else -> {
                if (confirmed) {
                    val fragmentInstance = fragment as DraleLorGiveAwardFragment
                    // Clearing before addAll leaves pendingViews holding exactly the saved entries
                    // rather than the saved entries appended to what was pending; for example, two
                    // current entries and three saved ones leave three.
                    fragmentInstance.draleLorViewModel.pendingViews.clear()
                    fragmentInstance.draleLorViewModel.pendingViews.addAll(fragmentInstance.mentionsViewModel.savedPendingViews)
                    // This runs only after the list has been rebuilt, so the view model reacts to
                    // the restored contents.
                    fragmentInstance.draleLorViewModel.onPendingViewsReset()
                }
            }
        }
    }

    /**
     * Dispatches the pull by type: values 0 through 28 each have their own branch, and every other
     * value, negatives included, falls to the ProfileFragmentNew branch. Branches that start a
     * load do not stop the pull indicator here.
     */
    override fun onRefresh() {
        when (type) {
            0 -> {
                val companyValueFragment = fragment as CompanyValueFragment
                // Comparing with true lets a null or false value through, and skips the whole
                // branch only when the value is true.
                if (companyValueFragment.viewModel.refreshing.d() != true) {
                    companyValueFragment.viewModel.refreshing.m(true)
                    // Paging state (current page -1 and the cleared token) is reset before
                    // refreshValues is called, so that call sees the reset values.
                    companyValueFragment.viewModel.currentPage = -1
                    companyValueFragment.viewModel.pageToken = ""
                    companyValueFragment.dismissSearch()
                    companyValueFragment.refreshValues(isRefresh = true)
                    // The scroll listener is reset after the reload is requested; a null listener
                    // is skipped.
                    companyValueFragment.scrollListener?.reset()
                }
            }
            1 -> {
                val attendingOrganizerFragment = fragment as AttendingOrganizerFragment
                // There is no guard or connectivity check here, and each pull calls loadOrganizers
                // with the same arguments.
                attendingOrganizerFragment.loadOrganizers(false, true)
            }
            2 -> {
                // The local val shadows the fragment property, so every later use in this branch
                // has the EventDetailFragment type.
                val fragment = fragment as EventDetailFragment
                // Only content that is not yet loaded is reloaded; once isContentLoaded is true, a
                // pull changes nothing here, not even the indicator.
                if (!fragment.viewModel.isContentLoaded) {
                    fragment.loadContent(true)
                    // Connectivity is checked through ConnectivityChecker, imported as
                    // AppComponents, using the application context from PrefsHolder.
                    if (AppComponents.isConnected(PrefsHolder.appContext())) {
                        fragment.detailViewModel.fetchDetail(true)
                    } else {
                        // When offline, errorState, answerState and contentVisible each receive
                        // true and loadingVisible receives false, and no fetch is made.
                        fragment.detailViewModel.run {
                            errorState.j(true)
                            loadingVisible.j(false)
                            answerState.j(true)
                            contentVisible.j(true)
                        }
                    }
                }
            }
            3 -> {
                // Nothing is reloaded for this screen: the pull only re-enables the layout and
                // stops its indicator. If the fragment has no view or the id is not found, nothing
                // happens, and a view with that id but of another class throws ClassCastException
                // at the cast.
                val fragment = fragment as AttachedFilesFragment
                (fragment.view?.findViewById<android.view.View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout?)?.let {

                    it.isEnabled = true
                    it.setRefreshing(false)
                }
                return
            }
            4 -> {
                val fragment = fragment as PageDetailFragment
                // This follows the same flow as type 2 for PageDetailFragment: reload only
                // unloaded content, fetch when connected, and otherwise set the same four detail
                // flags.
                if (!fragment.viewModel.isContentLoaded) {
                    fragment.loadContent(true)
                    if (AppComponents.isConnected(PrefsHolder.appContext())) {
                        fragment.detailViewModel.fetchDetail(true)
                    } else {
                        fragment.detailViewModel.run {
                            errorState.j(true)
                            loadingVisible.j(false)
                            answerState.j(true)
                            contentVisible.j(true)
                        }
                    }
                }
            }
            5 -> {
                // Connectivity decides the path first, and the refreshing flag is consulted only
                // when online.
                if (NetworkChecker.hasActiveNetwork()) {
                    val fragment = fragment as CalriZoFragment
                    // This uses the same guard as type 0, so while refreshing is true an online
                    // pull does nothing.
                    if (fragment.viewModel.refreshing.d() != true) {
                        fragment.viewModel.refreshing.m(true)
                        // currentPage is reset to -1 before loadExpertise, which is called on the
                        // class with the fragment passed as its first argument.
                        fragment.viewModel.currentPage = -1
                        CalriZoFragment.loadExpertise(fragment, true, false, false)
                        fragment.scrollListener?.reset()
                    }
                } else {
                    val fragment = fragment as CalriZoFragment
                    // When offline, the refreshing flag receives false in every case, and what
                    // follows depends on whether anything is already listed.
                    fragment.viewModel.refreshing.m(false)
                    // With items listed, for example three, the list stays and a network error
                    // goes through the activity, which must be a NetworkActivity or the cast
                    // throws; a fragment with no activity shows nothing.
                    if (fragment.viewModel.items.size > 0) {
                        fragment.scrollListener?.reset()
                        fragment.activity?.let { fragmentActivity ->
                            CommonUtils.showNetworkError(
                                "ERROR_INTERNETCONNECTION",
                                fragmentActivity as NetworkActivity
                            )
                        }
                    } else {
                        fragment.scrollListener?.reset()
                        // With no items, the screen itself shows the internet_fail string and
                        // viewState receives 0, instead of an activity-level error.
                        fragment.viewModel.errorMessage.j(fragment.getString(R.string.internet_fail))
                        fragment.viewModel.viewState.j(0)
                    }
                }
            }
            6 -> {
                val fragment = fragment as FavouriteContentFragment
                // The else branch runs both when offline and when a load is already in progress.
                // In both cases it stops the indicator; it shows the connection error view only
                // when offline.
                if (AppUtils.isNetworkAvailable() && !fragment.viewModel.isLoading) {
                    // On this path the indicator is left running; only the else branch below stops
                    // it.
                    FavouriteContentFragment.fetchContent(fragment, false, true, 1)
                } else {
                    fragment.binding.refreshLayout.isEnabled = true
                    fragment.binding.refreshLayout.setRefreshing(false)

                    if (!AppUtils.isNetworkAvailable()) {
                        // A new Throwable carrying the connection error key is built on each
                        // offline pull and handed to showErrorView along with the current item
                        // count and the no-data views.
                        val exceptions = Throwable("ERROR_INTERNETCONNECTION")
                        fragment.showErrorView(exceptions,
                            fragment.viewModel.items.size,
                            fragment.binding.rLayoutNodataAvailable,
                            fragment.binding.noresultstextview,
                            fragment.binding.noresultstextviewText
                        )
                    }
                }
            }
            7 -> {
                // For types 7 to 10 and 20, this handler adds no guard or connectivity check
                // before calling the class-level load method.
                FavoriteFileFragment.loadFiles(fragment as FavoriteFileFragment, false, true, 1)
            }
            8 -> {
                SearchFileFragment.loadFiles(fragment as SearchFileFragment, false, true, 1)
            }
            9 -> {
                FavouritePeopleFragment.loadPeople(
                    fragment as FavouritePeopleFragment,
                    false,
                    true
                )
            }
            10 -> {
                VideoFavouriteFragment.loadVideos(
                    fragment as VideoFavouriteFragment,
                    false,
                    true,
                    1
                )
            }
            11 -> {
                val fragment = fragment as GlobalSearchConfluenceFilesFragment
                // Both conditions must hold for a reload, and it is the fragment's own isLoading
                // that is checked here, not the view model's.
                if (AppUtils.isNetworkAvailable() && !fragment.isLoading) {
                    fragment.scrollListener?.reset()
                    // isLoading is set on the fragment before being copied to the view model, so
                    // both read true before loadFiles starts, and currentItems is emptied before
                    // the load is requested.
                    fragment.isLoading = true
                    fragment.currentItems.clear()
                    fragment.viewModel.isLoading = fragment.isLoading
                    fragment.loadFiles(true)
                } else {
                    // This branch is reached when offline or when a load is running; it sets both
                    // the fragment's and the scroll listener's loading flags to false and adds the
                    // error view only when offline.
                    fragment.refreshLayout.isEnabled = true
                    fragment.refreshLayout.setRefreshing(false)

                    fragment.isLoading = false
                    fragment.scrollListener?.loading = false
                    if (!AppUtils.isNetworkAvailable()) {
                        val exceptions = Throwable("ERROR_INTERNETCONNECTION")
                        fragment.showErrorView(exceptions, fragment.items.size,
                            fragment.mBinding.rLayoutNodataAvailable,
                            fragment.mBinding.noresultstextview,
                            fragment.mBinding.noresultstextviewText
                        )
                    }
                }
            }
            12 -> {
                val fragment = fragment as GlobalSearchFilesCommonFragment
                // Unlike types 11 and 13, connectivity and loading are checked separately: online
                // but busy only stops the indicator, while offline also shows the error view.
                if (AppUtils.isNetworkAvailable()) {
                    if (!fragment.viewModel.isLoading) {
                        fragment.scrollListener?.reset()
                        // The scroll listener is reset and the adapter's loader enabled, in that
                        // order, before loadResults is called.
                        fragment.mAdapter.enableLoader(true)
                        fragment.loadResults(true)
                    } else {
                        fragment.mBinding.refreshLayout.isEnabled = true
                        fragment.mBinding.refreshLayout.setRefreshing(false)
                        fragment.scrollListener?.loading = false
                    }
                } else {
                    fragment.mBinding.refreshLayout.isEnabled = true
                    fragment.mBinding.refreshLayout.setRefreshing(false)
                    fragment.scrollListener?.loading = false

                    val exceptions = Throwable("ERROR_INTERNETCONNECTION")
                    fragment.showErrorView(
                        exceptions, fragment.viewModel.results.size - 1,
                        fragment.mBinding.rLayoutNodataAvailable,
                        fragment.mBinding.noresultstextview,
                        fragment.mBinding.noresultstextviewText
                    )
                }
            }
            13 -> {
                val fragment = fragment as GlobalSearchPeopleFragment
                // The else branch runs when offline or when a load is running; in both cases it
                // stops the indicator, clears the scroll listener's loading flag and passes the
                // connection error to showErrorView.
                if (AppUtils.isNetworkAvailable() &&
                    !fragment.viewModel.isLoading
                ) {
                    fragment.scrollListener?.reset()
                    fragment.mAdapter.enableLoader(true)
                    fragment.loadResults(true)
                } else {
                    fragment.mBinding.refreshLayout.isEnabled = true
                    fragment.mBinding.refreshLayout.setRefreshing(false)
                    fragment.scrollListener?.loading = false

                    val exceptions = Throwable("ERROR_INTERNETCONNECTION")
                    fragment.showErrorView(exceptions, fragment.viewModel.results.size,
                        fragment.mBinding.rLayoutNodataAvailable,
                        fragment.mBinding.noresultstextview,
                        fragment.mBinding.noresultstextviewText
                    )
                }
            }
            14 -> {
                val fragment = fragment as GlobalSearchQuestionFragment
                if (AppUtils.isNetworkAvailable() &&
                    !fragment.viewModel.isLoading
                ) {
                    fragment.scrollListener?.reset()
                    fragment.mAdapter.enableLoader(true)
                    fragment.loadResults(true)

                    // The two no-results text views are hidden after the load is requested, so
                    // earlier messages in them stop showing.
                    ViewUtils.hideView(fragment.mBinding.noresultstextview)
                    ViewUtils.hideView(fragment.mBinding.noresultstextviewText)
                } else {
                    // As in type 13, the busy case and the offline case share this branch.
                    fragment.mBinding.refreshLayout.isEnabled = true
                    fragment.mBinding.refreshLayout.setRefreshing(false)
                    fragment.scrollListener?.loading = false

                    val exceptions = Throwable("ERROR_INTERNETCONNECTION")
                    // This screen uses showErrorText with only the two text views, and no no-data
                    // layout is passed.
                    fragment.showErrorText(exceptions, fragment.viewModel.results.size,
                        fragment.mBinding.noresultstextview,
                        fragment.mBinding.noresultstextviewText
                    )
                }
            }
            15 -> {
                val fragment = fragment as GlobalSearchTopFragment
                if (AppUtils.isNetworkAvailable() &&
                    !fragment.viewModel.isLoading
                ) {
                    // The reload repeats the view model's stored searchQuery with true as the
                    // second argument, and there is no scroll or adapter reset here.
                    fragment.viewModel.search(fragment.viewModel.searchQuery, true)
                } else {
                    // When offline or busy, the indicator stops and the error goes through the
                    // activity, which must be a NetworkActivity; with no activity, no error is
                    // shown.
                    fragment.mBinding.refreshLayout.isEnabled = true
                    fragment.mBinding.refreshLayout.setRefreshing(false)
                    fragment.activity?.let { fragmentActivity ->
                        CommonUtils.showNetworkError(
                            "ERROR_INTERNETCONNECTION",
                            fragmentActivity as NetworkActivity
                        )
                    }
                }
            }
            16 -> {
                // A pull while the view model is loading does nothing; otherwise refreshContent is
                // called with forceServerFirst set.
                if (!(fragment as HomeFragment).viewModel.isLoading) {
                    (fragment as HomeFragment).refreshContent(forceServerFirst = true)
                }
            }
            17 -> {
                val homeNewFragment = fragment as HomeNewFragment
                if (homeNewFragment.viewModel.refreshing.d() != true) {
                    // refreshing is set and hasLoaded cleared before loadHome, so loadHome runs
                    // with hasLoaded false.
                    homeNewFragment.viewModel.refreshing.m(true)
                    homeNewFragment.viewModel.hasLoaded = false
                    homeNewFragment.viewModel.loadHome(true)
                }
            }
            18 -> {
                val fragmentInstance = fragment as AppsLaunchpadFragment
                // The value is cast to Boolean?, so a non-Boolean value would throw
                // ClassCastException, while null passes the check as not refreshing.
                val isRefreshing = fragmentInstance.viewModel.refreshing.d() as Boolean?
                if (isRefreshing != true) {
                    // The flag is set before the context check, so a fragment without a context
                    // ends with the flag set and no load started.
                    fragmentInstance.viewModel.refreshing.m(true)

                    fragmentInstance.context?.let { context ->
                        fragmentInstance.viewModel.load(context)
                    }
                }
            }
            19 -> {
                val fragmentInstance = fragment as LinksLaunchpadFragment
                // This uses the same check as type 18, but the flag is not set here, and load runs
                // only when a context is attached.
                val isRefreshing = fragmentInstance.viewModel.refreshing.d() as Boolean?
                if (isRefreshing != true) {
                    fragmentInstance.context?.let { context ->
                        fragmentInstance.viewModel.load(context)
                    }
                }
            }
            20 -> {
                MustReadFragment.loadMustReadPage(
                    fragment as MustReadFragment, false, true)
            }
            21 -> {
                // When offline, this branch does nothing, not even to the indicator; when online
                // with fileRequest null, requestFile is not called.
                if (AppUtils.isNetworkAvailable()) {
                    val externalFileFragment = fragment as ExternalFileFragment
                    val request = externalFileFragment.fileRequest
                    request?.requestFile(false)
                }
            }
            22 -> {
                val peopleTabFragment = fragment as PeopleTabFragment
                // The people search is rerun with no guard or connectivity check here.
                peopleTabFragment.startSearch()
            }
            23 -> {
                val searchContentFragment = fragment as SearchContentFragment
                searchContentFragment.loadContent(false, true)
            }
            24 -> {
                val appFragment = fragment as AppsFragment
                // This uses the same refreshing guard as type 0, so fetchApps runs only when the
                // flag is not true.
                if (appFragment.viewModel.refreshing.d() != true) {
                    appFragment.viewModel.refreshing.m(true)
                    appFragment.fetchApps()
                }
            }
            25 -> {
                val linksFragment = fragment as LinksFragment
                if (linksFragment.viewModel.refreshing.d() != true) {
                    linksFragment.viewModel.refreshing.m(true)
                    // currentPage is reset to -1 before fetchLinks, so that call sees the reset
                    // page.
                    linksFragment.viewModel.currentPage = -1
                    linksFragment.fetchLinks(true)
                }
            }
            26 -> {
                val fragment = fragment as OnboardingContentFragment
                // This branch reads and writes refreshing through value rather than through d and
                // m.
                if (fragment.viewModel.refreshing.value != true) {
                    fragment.viewModel.refreshing.value = true
                    // nextPageUrl is cleared before fetchTiles is called, and the scroll listener
                    // is reset afterwards.
                    fragment.viewModel.nextPageUrl = null
                    fragment.viewModel.fetchTiles(false)
                    fragment.scrollListener?.reset()
                }
            }
            27 -> {
                // Both branches run the same steps, so connectivity makes no difference: a
                // non-null refreshLayout is re-enabled and stops refreshing, and nothing is
                // reloaded.
                if (AppUtils.isNetworkAvailable()) {
                    (fragment as ProfileDirectReportsFragment).refreshLayout
                        ?.let { layout ->
                            layout.isEnabled = true
                            layout.setRefreshing(false)
                        }
                } else {
                    (fragment as ProfileDirectReportsFragment).refreshLayout
                        ?.let { layout ->
                            layout.isEnabled = true
                            layout.setRefreshing(false)
                        }
                }
            }
            28 -> {
                // This matches type 27 for ProfileExpertiseFragment, so only the indicator is
                // touched whatever the connectivity.
                if (AppUtils.isNetworkAvailable()) {
                    (fragment as ProfileExpertiseFragment).refreshLayout
                        ?.let { layout ->
                            layout.isEnabled = true
                            layout.setRefreshing(false)
                        }
                } else {
                    (fragment as ProfileExpertiseFragment).refreshLayout
                        ?.let { layout ->
                            layout.isEnabled = true
                            layout.setRefreshing(false)
                        }
                }
            }
            else -> {
                // Every type not matched above, including 29 and negative values, lands here and
                // must hold a ProfileFragmentNew; inside with, unqualified names resolve against
                // that fragment.
                with(fragment as ProfileFragmentNew) {
                    // isLoadingMore is set before any fetch, on both the own-profile path and the
                    // other-profile path.
                    isLoadingMore = true
                    if (isSelfProfile) {
                        // profileViewModel must be non-null, or !! throws NullPointerException;
                        // the own profile also loads recognition awards with no recognition
                        // setting consulted.
                        profileViewModel!!.fetchInfo(AppPreferences.getPeopleId())
                        loadRecognitionAward(AppPreferences.getPeopleId(), true)
                    } else {
                        profileViewModel!!.fetchInfo(profileId)
                        // This starting value from AppPreferences is kept only when launchCount is
                        // 1 and the stored preference flag is false.
                        var showRecognition = AppPreferences.isRecognitionEnabled()
                        // Recognition is only shown for modes 1 and 2
                        showRecognition = when (BaseApplication.instance.launchCount) {
                            // Example: launchCount 1 with the preference false and
                            // isRecognitionEnabled true gives true; the same with the preference
                            // true uses isRecognitionAvailable instead; launchCount 3 gives false
                            // whatever the settings.
                            1 -> if (PrefsHolder.preferences
                                    .getBoolean(
                                        "isRecognitionUserReadyAvailable",
                                        false
                                    )
                            ) {
                                PrefsHolder.isRecognitionAvailable()
                            } else {
                                showRecognition
                            }

                            2 -> PrefsHolder.isRecognitionAvailable()
                            else -> false
                        }
                        // When recognition is not shown, only the profile info is fetched for
                        // another person's profile.
                        if (showRecognition) {
                            // Profile ids that pass isSalesforceUserId are handed to v.K as a
                            // SyncProfileJob for this fragment, with a scope from ScopeProvider,
                            // instead of a direct loadRecognitionAward call.
                            if (AppUtils.isSalesforceUserId(profileId)) {
                                v.K(ScopeProvider.from(this), null, null,
                                    SyncProfileJob(this, null), 3)
                            } else {
                                loadRecognitionAward(profileId, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is done with the pull distance or fraction.
     */
    override fun onRefreshDistance(pullDistance: Int, pullFraction: Float) = Unit
}
