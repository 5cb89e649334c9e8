/*
 * Runs one global search across sites, people, content, files, video and each connected external
 * file store, then shows one tab per result set that came back non-empty. onCreateView reads the
 * term from the "searchStrings" argument into the companion-level searchString, builds a view
 * model and observer for each store whose preference is on, and calls loadSearchResults(true) to
 * send every request. The callbacks, observers and listeners are each built with this fragment.
 * populateTabs rebuilds the pager only when all of the fragment's loaded and skipped flags are
 * true. onDestroyView empties the result lists, the adapter and the Rx subscriptions.
 */
package com.oblalin.aurora.zeus.navigation_drawer.Search

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.s2_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import searchdetail.PageChangeListener
import searchdetail.RefreshListener
import searchdetail.SearchCallback
import searchdetail.SearchObserver

import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.interfaces.StatusBarColorChangeOnAppConfigEvent
import com.oblalin.aurora.commons.model.EnterpriseSearch
import com.oblalin.aurora.commons.model.Files
import com.oblalin.aurora.commons.model.SearchContent
import com.oblalin.aurora.commons.model.SiteDetails
import com.oblalin.aurora.commons.model.User
import com.oblalin.aurora.zeus.global_search_files.BoxFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.CrmFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.DropBoxFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.GoogleDriveFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.OneDriveFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.SharePointFilesListingFragment
import com.oblalin.aurora.zeus.global_search_files.enterprise_search.EnterpriseSearchFragment
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.Search.SContent.SearchContentFragment
import com.oblalin.aurora.zeus.navigation_drawer.Search.SPeople.SearchPeopleFragment
import com.oblalin.aurora.zeus.navigation_drawer.Search.files.view.SearchFileFragment
import com.oblalin.aurora.zeus.teltavan.views.TeltaVanFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.videosearch.view.VideoSearchFragment
import com.oblalin.aurora.sfcore.views.ViewPagerAdapter
import com.oblalin.aurora.sfcore.views.ViewPagerCustomDuration
import com.oblalin.aurora.commons.views.PullRefreshLayout

import analytics.events.AnalyticsEvent
import app.context.BaseApplication
import app.tasks.TaskRunnable
import app.viewmodel.RepositoryViewModelFactory
import app.dispatch2.EventDispatcher
import drivesearch.GoogleDriveSearchFunction
import dropboxsearch.DropboxSearchFunction
import eventbus.EventBus
import viewmodel2.ProfileViewModel
import features.AppFeatureFlags
import app.devicetoken.ContentSource
import filelisting.BoxViewModel
import filelisting.CrmViewModel
import filelisting.DropboxViewModel
import filelisting.GoogleDriveViewModel
import filelisting.OneDriveViewModel
import filelisting.SharePointViewModel
import filesearch.BoxSearchFunction
import filesearch.CrmSearchFunction
import kotlinx.coroutines.a0_2
import app.core2.ErrorLogger
import onedrivesearch.OneDriveSearchFunction
import prefs.PrefsHolder
import searchcontent.AppHelpers
import requests.ActivityRequest
import sharepointsearch.SharePointSearchFunction
import sitesearch.ScreenState
import analytics.events.AnalyticsTracker
import compat.CompatUtils
import videosearch.GroupHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlin.text.Charsets
import org.json.JSONObject

/**
 * Open, but every lifecycle override is final, so a subclass cannot change the view setup or
 * teardown.
 */
open class SearchDetailFragment : BaseFragment() {
    /**
     * tabLayout and viewPager are assigned in onCreateView. progressBarTop is assigned only in
     * loadSearchResults. populateTabs reads all three, so it needs loadSearchResults to have run
     * at least once.
     */
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPagerCustomDuration
    lateinit var progressBarTop: ProgressBar

    /**
     * Found by id and cast to a nullable type. populateTabs checks it for null before each use.
     */
    var swipeRefreshLayout: PullRefreshLayout? = null

    /**
     * Built for each view on childFragmentManager. populateTabs clears its fragments and titles
     * and refills them. onDestroyView empties it and sets it to null.
     */
    var pagerAdapter: ViewPagerAdapter? = null

    /**
     * searchViewModel and videoViewModel are always created in onCreateView.
     */
    lateinit var searchViewModel: ScreenState
    /**
     * Each store's view model here is assigned only when its connection preference is true.
     * Reading one whose preference was false throws UninitializedPropertyAccessException.
     */
    lateinit var boxViewModel: BoxViewModel
    lateinit var dropboxViewModel: DropboxViewModel
    lateinit var googleDriveViewModel: GoogleDriveViewModel
    lateinit var oneDriveViewModel: OneDriveViewModel
    lateinit var sharePointViewModel: SharePointViewModel
    lateinit var crmViewModel: CrmViewModel
    lateinit var videoViewModel: GroupHolder

    var hostActivity: FragmentActivity? = null

    var statusBarListener: StatusBarColorChangeOnAppConfigEvent? = null


    /**
     * Each observer is created with this fragment and its own index, and is bound to the view
     * lifecycle, so it stops receiving updates when the view is destroyed.
     */
    var boxObserver: SearchObserver? = null
    var dropboxObserver: SearchObserver? = null
    var googleDriveObserver: SearchObserver? = null
    var oneDriveObserver: SearchObserver? = null
    var sharePointObserver: SearchObserver? = null
    var crmObserver: SearchObserver? = null

    /**
     * Root view held weakly. Every lookup through it uses !!, so any call after onDestroyView
     * nulls it will throw.
     */
    var rootViewRef: WeakReference<View?>? = null
    /**
     * The only nullable result list. onDestroyView sets it to null instead of clearing it, and
     * populateTabs checks for null before it builds the sites tab.
     */
    var siteResults: ArrayList<SiteDetails>? = ArrayList()
    /**
     * These result lists are handed directly to the tab fragments that populateTabs creates.
     */
    val peopleResults: ArrayList<User> = ArrayList()
    var contentHolder = AppHelpers()

    val contentResults: ArrayList<SearchContent> = ArrayList()
    val fileResults: ArrayList<Files> = ArrayList()
    var boxFiles: MutableList<Files> = ArrayList()
    var dropboxFiles: MutableList<Files> = ArrayList()
    var sharePointFiles: MutableList<Files> = ArrayList()
    var oneDriveFiles: MutableList<Files> = ArrayList()
    var googleDriveFiles: MutableList<Files> = ArrayList()
    var crmFiles: MutableList<Files> = ArrayList()
    /**
     * populateTabs passes these paging positions to each provider's listing fragment. Their types
     * differ by provider: people, Dropbox and CRM use Int cursors; SharePoint uses a non-null
     * String starting empty; Google Drive, Box and OneDrive use nullable Strings starting null.
     */
    var peopleOffset: Int = 0
    var peopleCursor = 0
    var crmOffset = 0
    var boxOffset: Int = 0
    var siteOffset = 0
    var fileOffset = 0
    var dropboxOffset = 0
    var googleDriveOffset = 0
    var oneDriveOffset = 0
    var sharePointOffset = 0
    var dropboxCursor = 0
    var crmCursor = 0
    var sharePointCursor = ""
    var googleDriveCursor: String? = null
    var boxCursor: String? = null
    var oneDriveCursor: String? = null

    /**
     * The has-flags gate the sites, people, content and files tabs. hasFeed starts true, and
     * populateTabs sets it true again once the feed tab is added.
     */
    var hasSites = false
    var hasPeople = false
    var hasContent = false
    var hasFiles = false
    var hasFeed = true
    var hasResults = false

    /** The type-2 REST service: the host's, or the app's own while the host is the type-1 drawer shell. */
    private val apiService by lazy { (activity as? BaseActivity)?.apiService ?: app.home.LocalDataRepository().restService }
    /**
     * The four loaded flags and the six skipped flags, together with videoViewModel.videoSkipped,
     * must all be true before populateTabs builds anything. onCreateView and loadSearchResults set
     * a store's skipped flag to true only when that store's preference is off.
     */
    var peopleLoaded = false
    var contentLoaded = false
    var siteSearchLoaded = false
    var fileSearchLoaded = false
    var boxSkipped = false
    var dropboxSkipped = false
    var googleDriveSkipped = false
    var sharePointSkipped = false
    var crmSkipped = false
    var oneDriveSkipped = false
    /**
     * When true, every onResume jumps back to the first tab. Nothing here resets it.
     */
    var shouldResetTab = false
    /**
     * Holds the event-bus subscription made in onCreateView.
     */
    val disposables: CompositeDisposable = CompositeDisposable()


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
            // The activity reference is kept until onDestroyView sets it back to null.
            this.hostActivity = getActivity()
            if (getActivity() != null) {
                // A non-null host must implement StatusBarColorChangeOnAppConfigEvent; otherwise
                // this cast throws ClassCastException.
                statusBarListener = getActivity() as StatusBarColorChangeOnAppConfigEvent?
            }
            // The arguments bundle and its "searchStrings" entry must both be present, or !!
            // throws. The value goes into the companion object, so the fragment whose view was
            // created most recently decides the term that every instance uses.
            searchString = getArguments()!!.getString("searchStrings")!!

            // Inflated with no parent, so layout params on the layout's root element are not
            // resolved against the container.
            val inflatedView = inflater.inflate(R.layout.activity_searchdetails, null)
            rootViewRef = WeakReference(inflatedView)
            // set the viewmodel
            val settingsViewModel = androidx.appcompat.app.f(this).B(ProfileViewModel::class.java)
            videoViewModel = androidx.appcompat.app.f(this, viewModelFactory).B(GroupHolder::class.java)

            // The toolbar, the tab indicator and the progress bar tints all take their color from
            // the same e_2.g() call.
            rootViewRef!!.get()!!.findViewById<Toolbar>(R.id.toolbar)
                .setBackgroundColor(e_2.g())
            val backbuttonAction =
                rootViewRef!!.get()!!.findViewById<RelativeLayout>(R.id.backbutton_action)
            val headerTitle = rootViewRef!!.get()!!.findViewById<TextView>(R.id.textviewHeader)

            searchViewModel = androidx.appcompat.app.f(
                this,
                RepositoryViewModelFactory("siteListRepository", 2)
            ).B(ScreenState::class.java)

            // Sends a search analytics event with the keyword and the source "search_global". If
            // building the JSON fails, the error is logged and the event is still sent with
            // whatever properties were already added.
            val searchEvent = AnalyticsEvent.search
            val keyword = searchString
            val eventProperties = JSONObject()
            try {
                eventProperties.put("keyword", keyword)
                eventProperties.put("source", "search_global")
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.record(e)
            }
            AnalyticsTracker.trackEvent(searchEvent, eventProperties)

            backbuttonAction.setOnClickListener(s2_2(this, 14))

            // The tab area stays hidden until populateTabs decides there are results to show.
            rootViewRef!!.get()!!.findViewById<View>(R.id.tabsFrame).visibility = View.GONE
            swipeRefreshLayout =
                rootViewRef!!.get()!!
                    .findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout?
            pagerAdapter = ViewPagerAdapter(
                childFragmentManager
            )
            // Pull-to-refresh is off during the first load. populateTabs turns it on, then turns
            // it off again when it shows result tabs, so it stays on only in the no-results
            // branch.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout!!.isEnabled = false
            }
            // When the host is SearchDetailBase_Activity, its drawer is locked while this screen
            // is shown.
            if (getActivity() is SearchDetailBase_Activity) {
                val ev: SearchDetailBase_Activity =
                    getActivity() as SearchDetailBase_Activity
                ev.lockDrawer()
            }
            swipeRefreshLayout!!.setOnRefreshListener(
                RefreshListener(
                    this
                )
            )
            viewPager =
                rootViewRef!!.get()!!.findViewById<View>(R.id.viewpager) as ViewPagerCustomDuration
            viewPager.setScrollDurationFactor(0.2)
            tabLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.tabs) as TabLayout
            tabLayout.setSelectedTabIndicatorColor(e_2.g())
            // ViewPager keeps up to 10 pages alive on each side of the current one, so tabs keep
            // their state while the user switches between them.
            viewPager.offscreenPageLimit = 10
            viewPager.setAdapter(pagerAdapter)
            // The observer is bound to viewLifecycleOwner, so it is removed automatically when the
            // view is destroyed and added again on the next onCreateView.
            searchViewModel.showMoreLayout.observe(
                viewLifecycleOwner,
                SearchObserver(
                    this,
                    2
                )
            )

            // Box is wired only when "connectedBoxAccount" is true. fileListResult is replaced
            // with CompatUtils.switchMap over searchQuery using BoxSearchFunction, then observed.
            // loadSearchResults reads the same preference again and calls boxViewModel only when
            // it is true, so both reads must agree or the lateinit access throws.
            if ((AppFeatureFlags.getInstance().preferences as SharedPreferences).getBoolean("connectedBoxAccount", false)) {
                val model = RepositoryViewModelFactory("boxFileListing", 2)
                boxViewModel = androidx.appcompat.app.f(this.viewModelStore, model).B(BoxViewModel::class.java)
                boxObserver = SearchObserver(this, 3)
                boxViewModel.fileListResult = CompatUtils.switchMap(boxViewModel.searchQuery,
                    BoxSearchFunction(boxViewModel)
                )
                boxViewModel.fileListResult.observe(this.getViewLifecycleOwner(), boxObserver!!)
            } else {
                // Marks Box as done so that populateTabs does not wait on it.
                boxSkipped = true
            }
            // Dropbox follows the same pattern as Box, keyed on "connectedDropBoxAccount".
            if ((AppFeatureFlags.getInstance().preferences as SharedPreferences).getBoolean("connectedDropBoxAccount", false)) {
                val model = RepositoryViewModelFactory("dropboxFileListing", 2)
                dropboxViewModel =
                    androidx.appcompat.app.f(this.viewModelStore, model).B(DropboxViewModel::class.java)
                dropboxObserver = SearchObserver(this, 4)
                dropboxViewModel.fileListResult =
                    CompatUtils.switchMap(dropboxViewModel.searchQuery,
                        DropboxSearchFunction(dropboxViewModel)
                    )
                dropboxViewModel.fileListResult.observe(this.getViewLifecycleOwner(), dropboxObserver!!)
            } else {
                dropboxSkipped = true
            }
            // Google Drive follows the same pattern, keyed on "connectedgoogleDriveAccount".
            if ((AppFeatureFlags.getInstance().preferences as SharedPreferences).getBoolean("connectedgoogleDriveAccount", false)) {
                val model = RepositoryViewModelFactory("googleDriveFileListing", 2)
                googleDriveViewModel = androidx.appcompat.app.f(this.viewModelStore, model).B(
                    GoogleDriveViewModel::class.java
                )
                googleDriveObserver = SearchObserver(this, 5)
                googleDriveViewModel.fileListResult =
                    CompatUtils.switchMap(googleDriveViewModel.searchQuery,
                        GoogleDriveSearchFunction(googleDriveViewModel)
                    )
                googleDriveViewModel.fileListResult.observe(
                    this.getViewLifecycleOwner(),
                    googleDriveObserver!!
                )
            } else {
                googleDriveSkipped = true
            }
            // OneDrive follows the same pattern, keyed on "connectedoneDriveAccount".
            if ((AppFeatureFlags.getInstance().preferences as SharedPreferences).getBoolean("connectedoneDriveAccount", false)) {
                val model = RepositoryViewModelFactory("oneDriveFileListing", 2)
                oneDriveViewModel =
                    androidx.appcompat.app.f(this.viewModelStore, model).B(OneDriveViewModel::class.java)
                oneDriveObserver = SearchObserver(this, 6)
                oneDriveViewModel.fileListResult = CompatUtils.switchMap(oneDriveViewModel.searchQuery,
                    OneDriveSearchFunction(oneDriveViewModel)
                )
                oneDriveViewModel.fileListResult.observe(
                    this.getViewLifecycleOwner(),
                    oneDriveObserver!!
                )
            } else {
                oneDriveSkipped = true
            }
            // SharePoint reads its flag from PrefsHolder.accountPrefs instead of AppFeatureFlags.
            // Its switchMap result is observed directly and never stored in fileListResult;
            // loadSearchResults creates an empty MutableLiveData for that field when it is null.
            if (PrefsHolder.accountPrefs.getBoolean("connectedsharePointAccount", false)) {
                val model = RepositoryViewModelFactory("sharePointFileListing", 2)
                sharePointViewModel =
                    androidx.appcompat.app.f(this.viewModelStore, model).B(SharePointViewModel::class.java)
                sharePointObserver = SearchObserver(this, 7)
                CompatUtils.switchMap(sharePointViewModel.searchQuery,
                    SharePointSearchFunction(
                        sharePointViewModel,
                        16
                    )
                ).observe(
                    this.getViewLifecycleOwner(),
                    sharePointObserver!!
                )
            } else {
                sharePointSkipped = true
            }
            // CRM is keyed on "iscrmenabled" and otherwise follows the same pattern as Box.
            if ((AppFeatureFlags.getInstance().preferences as SharedPreferences).getBoolean("iscrmenabled", false)) {
                val model = RepositoryViewModelFactory("crmFileListing", 2)
                crmViewModel =
                    androidx.appcompat.app.f(this.viewModelStore, model).B(CrmViewModel::class.java)
                crmObserver = SearchObserver(this, 0)
                crmViewModel.fileListResult = CompatUtils.switchMap(crmViewModel.searchQuery,
                    CrmSearchFunction(crmViewModel)
                )
                crmViewModel.fileListResult.observe(this.getViewLifecycleOwner(), crmObserver!!)
            } else {
                crmSkipped = true
            }
            // Must run after every view model, observer and the pager are set up, because it calls
            // search on the store view models and links tabLayout to viewPager.
            loadSearchResults(true)
            try {
                // A fully quoted term loses both quotes and all backslashes. For example, the term
                // "annual report" in quotes: replaceFirst leaves annual report", and the substring
                // drops the trailing quote. A term that is a single quote character gives an empty
                // string, substring(0, -1) throws, the error is logged, and the header stays
                // unset.
                if (searchString.startsWith("\"") && searchString.endsWith("\"")) {
                    val headerText = searchString.replaceFirst("\"", "").replace("\\\\".toRegex(), "")
                    headerTitle.text = headerText.substring(0, headerText.length - 1)
                } else {
                    headerTitle.text = searchString.replace("\\\\".toRegex(), "")
                }
            } catch (e: Exception) {
                ErrorLogger.record(e)
            }
            // Listens on the app event bus with an EventDispatcher bound to this fragment. The
            // cast to PublishSubject is unchecked. The subscription goes into disposables so that
            // onDestroyView ends it.
            val disposable: Disposable =
                (EventBus.getInstance().subject as PublishSubject<Any>).subscribe(
                    EventDispatcher(
                        this,
                        17
                    )
                )
            disposables.add(disposable)
            // The list given to the page listener comes from the same a0_2.D() call that
            // populateTabs reads its enterprise entries from.
            val entrpriseSearchList = a0_2.D()
            viewPager.addOnPageChangeListener(
                PageChangeListener(
                    this,
                    entrpriseSearchList
                )
            )
            return inflatedView
        }

    final override fun onDestroyView() {
        e_2.X = null
        hostActivity = null

        // Clear any references to the activity which could cause leaks.
        if (rootViewRef != null) {
            rootViewRef!!.get()!!.removeCallbacks(null)
            rootViewRef = null
        }
        // siteResults is set to null, while the other lists below are only cleared. Only boxFiles
        // among the external-store lists is cleared here.
        if (siteResults != null) {
            siteResults = null
        }
        contentResults.clear()
        fileResults.clear()
        peopleResults.clear()
        boxFiles.clear()
        // Empties and releases the adapter so that its child fragments are not held after the view
        // is gone.
        if (pagerAdapter != null) {
            pagerAdapter!!.fragments.clear()
            pagerAdapter!!.titles.clear()
            pagerAdapter!!.notifyDataSetChanged()
            pagerAdapter = null
        }
        // Clearing ends current subscriptions but leaves the CompositeDisposable usable for the next view.
        disposables.clear()
        super.onDestroyView()
    }

    final override fun onResume() {
        super.onResume()
        if (shouldResetTab) {
            // Jumps to the first page; setCurrentItem uses ViewPager's smooth scroll when the page
            // was already laid out.
            viewPager.setCurrentItem(0)
        }
    }

    final override fun onPause() {
        super.onPause()
    }

    /**
     * Does not call super and adds nothing to outState, so after recreation the fragment rebuilds
     * only from its arguments.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
    }

    final override fun onStop() {
        super.onStop()
    }

    fun loadSearchResults(firstTime: Boolean) {
        // Looked up again on every call, so refreshes tint the same progress bar.
        progressBarTop = rootViewRef!!.get()!!
            .findViewById<View>(R.id.progress_bar_top_detail) as ProgressBar
        val animatedColor = ColorStateList.valueOf(e_2.g())
        progressBarTop.progressTintList = animatedColor
        progressBarTop.backgroundTintList = animatedColor
        progressBarTop.indeterminateTintList = animatedColor
        progressBarTop.isIndeterminate = true
        // The bar is shown only on the first load. On a refresh it is left in whatever state it
        // was in.
        if (firstTime) progressBarTop.visibility =
            View.VISIBLE

        val arguments = this.arguments
        // Modifies this fragment's own arguments bundle. These are the same site_source and
        // listType values that populateTabs later gives to the sites tab.
        arguments!!.putString("site_source", "search_global")
        arguments.putInt("listType", 7)

        searchViewModel.searchSites(
            e_2.g(),
            arguments,
            this.getContext(), false,
            false,
            true,
            e_2.z()
        )
        //Sites search end
        // People search start
        peopleResults.clear()
        // Escapes each double quote with a backslash. For example, say "hi" becomes say \"hi\".
        // The content, file and external-store queries and the feed tab all use this same
        // escaping. peopleResults is cleared just before this, so a refresh replaces people
        // results instead of adding to them.
        val q_people = searchString.replace("\"", "\\\"")
        // Requests 16 people, starting from the stored peopleOffset.
        val query_people = ActivityRequest().also {
            it.setQ(q_people)
            it.setSize(16)
            it.setOffset(peopleOffset)
        }
        // Asynchronous: the response goes to a SearchCallback holding this fragment, not back to
        // this method.
        apiService.getGlobalSearchPeople(query_people)
            .enqueue(SearchCallback(this, 0))

        // File search
        searchFiles()

        // CONTENT  Start
        val q_content = searchString.replace("\"", "\\\"")
        // Unlike the people and file requests, the content request always starts at offset 0.
        // contentResults is not cleared here.
        val query_content = ActivityRequest().also {
            it.setQ(q_content)
            it.setSize(16)
            it.setOffset(0)
        }
        apiService.getSearchContent(query_content)
            .enqueue(SearchCallback(this, 1))

        // When video search is off, videoSkipped is set to true, so the populateTabs gate does not
        // wait on video.
        if (AppFeatureFlags.getInstance().isVideoSearchEnabled()) {
            videoViewModel.searchVideos(getContext(), searchString,
                e_2.z(),
                true)
            // A new observer on videoSearchResult is registered each time this method runs.
            val resultObserver = SearchObserver(this, 1)
            val ll = videoViewModel.videoSearchResult
            ll.observe(this.viewLifecycleOwner, resultObserver)
        } else {
          videoViewModel.videoSkipped=true
        }
        // The same escaped term is sent to every external store.
        val trim_sites = searchString.replace("\"", "\\\"")
        if ((AppFeatureFlags.getInstance().preferences as SharedPreferences)
                .getBoolean("connectedBoxAccount", false)
        ) {
            // Reaches boxViewModel only under the same preference that made onCreateView
            // initialize it.
            boxViewModel.search(trim_sites, "", true)
        } else {
            boxSkipped = true
        }
        if ((AppFeatureFlags.getInstance().preferences as SharedPreferences)
                .getBoolean("connectedDropBoxAccount", false)
        ) {
            dropboxViewModel.search(
                trim_sites, "DropboxFile",
                -1, true
            )
        } else {
            dropboxSkipped = true
        }
        if ((AppFeatureFlags.getInstance().preferences as SharedPreferences)
                .getBoolean("connectedgoogleDriveAccount", false)
        ) {
            googleDriveViewModel.search(trim_sites, "", true)
        } else {
            googleDriveSkipped = true
        }
        if ((AppFeatureFlags.getInstance().preferences as SharedPreferences)
                .getBoolean("connectedoneDriveAccount", false)
        ) {
            oneDriveViewModel.search(trim_sites, "", true)
        } else {
            oneDriveSkipped = true
        }
        // SharePoint does not call search. It builds a provider request and places it in the view
        // model's listRequest, which is then passed to searchQuery.m.
        if (PrefsHolder.accountPrefs.getBoolean("connectedsharePointAccount", false)) {
            // Ensures fileListResult is non-null, because onCreateView never assigns it for
            // SharePoint.
            if (sharePointViewModel.fileListResult == null) {
                sharePointViewModel.fileListResult = MutableLiveData<Any?>()
            }
            val sharepointRequest = ActivityRequest().also {
                it.setProvider("sharepoint")
                it.setTerm(trim_sites)
                it.setSize(e_2.z())
            }
            val sharePointListRequest = sharePointViewModel.listRequest
            sharePointListRequest.request = sharepointRequest
            sharePointViewModel.searchQuery.m(sharePointListRequest)
        } else {
            sharePointSkipped = true
        }
        if ((AppFeatureFlags.getInstance().preferences as SharedPreferences).getBoolean("iscrmenabled", false)) {
            crmViewModel.search(trim_sites, "CrmFile", -1, true)
        } else {
            crmSkipped = true
        }
        // Links the tabs to the pager again on every load, including refreshes.
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun searchFiles() {
        val q = searchString.replace("\"", "\\\"")
        // Requests 16 files, starting from the stored fileOffset. The response goes to a
        // SearchCallback holding this fragment.
        val file_query = ActivityRequest().also {
            it.setQ(q)
            it.setSize(16)
            it.setOffset(fileOffset)
        }
        apiService.getSearchFile(file_query)
            .enqueue(SearchCallback(this, 2))
    }

    companion object {
        /**
         * Shared by every instance and set in onCreateView. Reading it before any view has been
         * created throws UninitializedPropertyAccessException.
         */
        lateinit var searchString: String
        /**
         * Set by populateTabs to the class name of the first tab when results are shown. It stays
         * empty until then and keeps its last value across searches.
         */
        @JvmField
        var firstFragmentClassName: String = ""

        // Builds the tabs once every search has reported back
        @JvmStatic
        fun populateTabs(searchDetailFragment: SearchDetailFragment) {
            // All four loaded flags and all seven skipped flags (six stores plus video) must be
            // true, or nothing but hiding the progress bar happens. A connected store leaves its
            // skipped flag false, so tabs wait until that flag becomes true. The tab order is
            // sites, people, content, feed, files, video, CRM, Google Drive, SharePoint, OneDrive,
            // Dropbox, Box, then enterprise entries.
            if (searchDetailFragment.peopleLoaded && searchDetailFragment.contentLoaded && searchDetailFragment.fileSearchLoaded && searchDetailFragment.siteSearchLoaded && searchDetailFragment.boxSkipped && searchDetailFragment.dropboxSkipped && searchDetailFragment.googleDriveSkipped && searchDetailFragment.oneDriveSkipped && searchDetailFragment.sharePointSkipped && searchDetailFragment.crmSkipped && searchDetailFragment.videoViewModel.videoSkipped) {
                if (searchDetailFragment.swipeRefreshLayout != null) {
                    searchDetailFragment.swipeRefreshLayout!!.isEnabled = true
                }
                // Empties the adapter first, so calling this again rebuilds the tabs instead of
                // adding duplicates.
                if (searchDetailFragment.pagerAdapter != null) {
                    searchDetailFragment.pagerAdapter!!.fragments.clear()
                    searchDetailFragment.pagerAdapter!!.titles.clear()
                    searchDetailFragment.pagerAdapter!!.notifyDataSetChanged()
                }

                // The title is singular only for exactly one site. For example, a size of 1 picks
                // common_site and a size of 3 picks common_sites.
                if (searchDetailFragment.hasSites && searchDetailFragment.siteResults != null &&
                    searchDetailFragment.siteResults!!.size > 0
                ) {
                    val tabTitle = searchDetailFragment.getString(
                        if (searchDetailFragment.siteResults!!.size == 1) {
                            R.string.common_site
                        } else {
                            R.string.common_sites
                        }
                    )
                    // The sites tab gets the shared site list and siteOffset, plus the same
                    // arguments that loadSearchResults wrote.
                    val globalListingFragment = TeltaVanFragment(
                        searchDetailFragment.siteResults,
                        searchDetailFragment.siteOffset
                    )
                    val siteArgument = Bundle()
                    siteArgument.putString("site_source", "search_global")
                    siteArgument.putInt("listType", 7)
                    globalListingFragment.arguments = siteArgument
                    searchDetailFragment.pagerAdapter!!.addFragment(globalListingFragment, tabTitle)
                    searchDetailFragment.hasResults = true
                }
                // The people tab needs both hasPeople and at least one user.
                if (searchDetailFragment.hasPeople) {
                    if (searchDetailFragment.peopleResults != null &&
                        searchDetailFragment.peopleResults.size > 0
                    ) {
                        searchDetailFragment.pagerAdapter!!.addFragment(
                            SearchPeopleFragment(
                                searchDetailFragment.peopleResults,
                                searchDetailFragment.peopleCursor,
                                searchDetailFragment.peopleOffset
                            ), searchDetailFragment.getString(R.string.common_people)
                        )
                        searchDetailFragment.hasResults = true
                    }
                }
                // The tab is gated on contentResults, but it is built from contentHolder.
                if (searchDetailFragment.hasContent) {
                    if (searchDetailFragment.contentResults != null &&
                        searchDetailFragment.contentResults.size > 0
                    ) {
                        searchDetailFragment.pagerAdapter!!.addFragment(
                            SearchContentFragment(
                                searchDetailFragment.contentHolder
                            ), searchDetailFragment.getString(R.string.common_content)
                        )
                        searchDetailFragment.hasResults = true
                    }
                }
                // The feed tab is added whenever the search gets this far. A failure here is only
                // printed, and tab building continues.
                try {
                    val feedAdapter = searchDetailFragment.pagerAdapter
                    FeedFragment()
                    feedAdapter!!.addFragment(
                        FeedFragment.newInstance(
                            "",
                            "me",
                            ContentSource.SEARCH,
                            "",
                            searchString.replace("\"", "\\\""),
                            ""
                        ),
                        searchDetailFragment.getString(R.string.screen_title_feed)
                    )
                    searchDetailFragment.hasFeed = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Gated on hasFiles and a non-empty fileResults. The title is singular for exactly
                // one file, but SearchFileFragment receives no list or arguments.
                if (searchDetailFragment.hasFiles) {
                    if (searchDetailFragment.fileResults != null &&
                        searchDetailFragment.fileResults.size > 0
                    ) {
                        val tabTitle = searchDetailFragment.getString(
                            if (searchDetailFragment.fileResults.size == 1) {
                                R.string.common_file
                            } else {
                                R.string.common_files
                            }
                        )

                        searchDetailFragment.pagerAdapter!!.addFragment(
                            SearchFileFragment(),
                            tabTitle
                        )
                        searchDetailFragment.hasResults = true
                    }
                }

                // The items cast requires the list to be an ArrayList of Parcelable, or it throws
                // ClassCastException. The page value is stored under "searchNextPageToken" as an
                // Int.
                if (searchDetailFragment.videoViewModel.videoSkipped && searchDetailFragment.videoViewModel.items.size > 0) {
                    val tabTitle = searchDetailFragment.getString(
                        if (searchDetailFragment.videoViewModel.items.size == 1) R.string.common_video else R.string.common_videos
                    )
                    val videoAdapter = searchDetailFragment.pagerAdapter
                    val videoSearchFragment = VideoSearchFragment()
                    val videoArguments = Bundle()
                    videoArguments.putString("searchString", searchString)
                    videoArguments.putParcelableArrayList(
                        "searchList",
                        searchDetailFragment.videoViewModel.items as ArrayList<android.os.Parcelable>
                    )
                    videoArguments.putInt(
                        "searchNextPageToken",
                        searchDetailFragment.videoViewModel.page
                    )
                    videoSearchFragment.arguments = videoArguments
                    videoAdapter!!.addFragment(videoSearchFragment, tabTitle)
                    searchDetailFragment.hasResults = true
                }

                // The external-store tabs have no has-flag; each one appears only when its list is
                // non-empty. Each tab gets its list, offset, cursor and the shared searchString.
                if (searchDetailFragment.crmFiles != null && searchDetailFragment.crmFiles.size > 0) {
                    searchDetailFragment.pagerAdapter!!.addFragment(
                        CrmFilesListingFragment(
                            searchDetailFragment.crmFiles,
                            searchDetailFragment.crmOffset,
                            searchDetailFragment.crmCursor,
                            searchString
                        ), searchDetailFragment.getString(R.string.globalsearch_crm)
                    )
                    searchDetailFragment.hasResults = true
                }
                if (searchDetailFragment.googleDriveFiles != null && searchDetailFragment.googleDriveFiles.size > 0) {
                    searchDetailFragment.pagerAdapter!!.addFragment(
                        GoogleDriveFilesListingFragment(
                            searchDetailFragment.googleDriveFiles,
                            searchDetailFragment.googleDriveOffset,
                            searchDetailFragment.googleDriveCursor,
                            searchString
                        ), searchDetailFragment.getString(R.string.globalsearch_gdrive)
                    )
                    searchDetailFragment.hasResults = true
                }
                // The title becomes the SharePoint label, a slash and the OneDrive label when
                // "sharePointFullSearchEnabled" is set in the "NextPageTokenPopular" preferences.
                if (searchDetailFragment.sharePointFiles != null && searchDetailFragment.sharePointFiles.size > 0) {
                    var tabTitle: String?
                    tabTitle = searchDetailFragment.getString(R.string.globalsearch_sharepoint)
                    val sharedPreferences: SharedPreferences = BaseApplication.instance
                        .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                    if (sharedPreferences.getBoolean(
                            "sharePointFullSearchEnabled",
                            false
                        )
                    ) {
                        tabTitle =
                            searchDetailFragment.getString(R.string.globalsearch_sharepoint) + "/ " +
                                    searchDetailFragment.getString(R.string.globalsearch_onedrive)
                    }
                    searchDetailFragment.pagerAdapter!!.addFragment(
                        SharePointFilesListingFragment(
                            searchDetailFragment.sharePointFiles,
                            searchDetailFragment.sharePointOffset,
                            searchDetailFragment.sharePointCursor,
                            searchString
                        ), tabTitle
                    )
                    searchDetailFragment.hasResults = true
                }
                if (searchDetailFragment.oneDriveFiles != null && searchDetailFragment.oneDriveFiles.size > 0) {
                    searchDetailFragment.pagerAdapter!!.addFragment(
                        OneDriveFilesListingFragment(
                            searchDetailFragment.oneDriveFiles,
                            searchDetailFragment.oneDriveOffset,
                            searchDetailFragment.oneDriveCursor,
                            searchString
                        ), searchDetailFragment.getString(R.string.globalsearch_onedrive)
                    )
                    searchDetailFragment.hasResults = true
                }
                if (searchDetailFragment.dropboxFiles != null && searchDetailFragment.dropboxFiles.size > 0) {
                    searchDetailFragment.pagerAdapter!!.addFragment(
                        DropBoxFilesListingFragment(
                            searchDetailFragment.dropboxFiles,
                            searchDetailFragment.dropboxOffset,
                            searchDetailFragment.dropboxCursor,
                            searchString
                        ), searchDetailFragment.getString(R.string.globalsearch_dropbox)
                    )
                    searchDetailFragment.hasResults = true
                }
                if (searchDetailFragment.boxFiles != null && searchDetailFragment.boxFiles.size > 0) {
                    searchDetailFragment.pagerAdapter!!.addFragment(
                        BoxFilesListingFragment(
                            searchDetailFragment.boxFiles,
                            searchDetailFragment.boxOffset,
                            searchDetailFragment.boxCursor,
                            searchString
                        ), searchDetailFragment.getString(R.string.globalsearch_box)
                    )
                    searchDetailFragment.hasResults = true
                }

                // Adds one tab per enterprise entry. Each entry needs a non-null URL containing
                // "{{term}}" (any URL with "q={{term}}" also passes that check), must match
                // Patterns.WEB_URL after the placeholder is replaced, and needs a non-null
                // provider and isEnabled equal to true. The tab title is the provider, and the
                // fragment gets an empty Bundle.
                if (PrefsHolder.settingsPrefs.getBoolean("isEnterpriseSearch", false)) {
                    val entrpriseSearchList: List<EnterpriseSearch?>? =
                        a0_2.D()
                    if (entrpriseSearchList != null) {
                        try {
                            if (entrpriseSearchList.size > 0) {
                                for (i in entrpriseSearchList.indices) {
                                    val enterpriseSearch = entrpriseSearchList[i]
                                    if (enterpriseSearch != null) {
                                        val url: String? = enterpriseSearch.url
                                        if (url != null
                                            && (url.contains("q={{term}}")
                                                    || url.contains("{{term}}"))
                                        ) {
                                            val query: String =
                                                url.replace(
                                                    "{{term}}",
                                                    URLEncoder.encode(
                                                        "searchStrings",
                                                        Charsets.UTF_8.displayName()
                                                    )
                                                )
                                            if (Patterns.WEB_URL.matcher(query)
                                                    .matches()
                                            ) {
                                                if (enterpriseSearch.provider != null && true == enterpriseSearch.isEnabled) {
                                                    val enterpriseAdapter = searchDetailFragment.pagerAdapter
                                                    val enterpriseSearchFragment = EnterpriseSearchFragment()
                                                    enterpriseSearchFragment.arguments = Bundle()
                                                    enterpriseAdapter!!
                                                        .addFragment(
                                                            enterpriseSearchFragment,
                                                            enterpriseSearch.provider!!
                                                        )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                }

                // The first branch requires every has-flag to be false and videoSkipped to be
                // false. It then stops the refresh spinner and posts a TaskRunnable bound to this
                // fragment on a Handler for the current thread's looper.
                if (!searchDetailFragment.hasFeed && !searchDetailFragment.hasResults
                    && !searchDetailFragment.hasFiles && !searchDetailFragment.hasContent && !searchDetailFragment.hasPeople && !searchDetailFragment.hasSites && !searchDetailFragment.videoViewModel.videoSkipped
                ) {
                    if (searchDetailFragment.swipeRefreshLayout != null) {
                        searchDetailFragment.swipeRefreshLayout!!.isRefreshing = false
                    }
                    Handler().post(
                        TaskRunnable(
                            searchDetailFragment,
                            27
                        )
                    )
                } else {
                    // Results branch: refresh is turned off, the tab area, tabs and pager are
                    // shown, and the no-data layout is hidden.
                    if (searchDetailFragment.swipeRefreshLayout != null) {
                        searchDetailFragment.swipeRefreshLayout!!.isEnabled = false
                        searchDetailFragment.swipeRefreshLayout!!.isRefreshing = false
                    }
                    searchDetailFragment.rootViewRef!!.get()!!.findViewById<View>(R.id.tabsFrame).visibility =
                        View.VISIBLE
                    searchDetailFragment.tabLayout.visibility = View.VISIBLE
                    searchDetailFragment.viewPager.visibility = View.VISIBLE
                    searchDetailFragment.rootViewRef!!.get()!!
                        .findViewById<View>(R.id.rLayoutNodataAvailable).visibility = View.GONE
                    searchDetailFragment.rootViewRef!!.get()!!
                        .findViewById<View>(R.id.rLayoutComplete).visibility = View.VISIBLE
                    // The first fragment must be a BaseFragment; otherwise the cast and !! throw.
                    if (searchDetailFragment.pagerAdapter!!.count > 0) firstFragmentClassName =
                        (searchDetailFragment.pagerAdapter!!.fragments[
                            0
                        ] as BaseFragment?)!!.javaClass
                            .name
                }
                // Tells the pager that its pages have been rebuilt.
                searchDetailFragment.pagerAdapter!!.notifyDataSetChanged()

                //Scroll when there are five or more tabs, otherwise the tabs fill the screen width
                if (searchDetailFragment.pagerAdapter!!.count >= 5) {
                    searchDetailFragment.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
                } else {
                    searchDetailFragment.tabLayout.setTabMode(TabLayout.MODE_FIXED)
                    // In fixed mode, the TabLayout's first child is its tab strip, and padding is
                    // removed from the strip's first tab only. For example, 4 tabs give fixed mode
                    // with the first tab unpadded, while 6 tabs give scrollable mode.
                    val mTabLayout =
                        searchDetailFragment.tabLayout.getChildAt(0) as LinearLayout
                    val mTabView: View? = mTabLayout.getChildAt(0) as LinearLayout?
                    mTabView?.setPadding(0, 0, 0, 0)
                }
            }
            (searchDetailFragment.progressBarTop as View).visibility = View.GONE
        }

        @JvmStatic
        fun newInstance(searchString: String?): SearchDetailFragment {
            // Stores the term under "searchStrings", the key onCreateView reads. A null term is
            // stored, but onCreateView will then throw on !!.
            val fragment = SearchDetailFragment()
            val args = Bundle()
            args.putString("searchStrings", searchString)
            fragment.arguments = args
            return fragment
        }
    }
}
