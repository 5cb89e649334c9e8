/*
 * Shows a paged, searchable list of people, together with a horizontal strip of filter chips whose
 * values open in a list inside the host NavigationDrawerActivity. onCreateView takes widgets from
 * its own layout and from that activity, so any other host fails its casts. It also builds two
 * view models whose load inputs are switch-mapped and observed by PeopleTabObserver, then starts
 * the first load through startSearch. Typing and paging reach this fragment through
 * SearchTextWatcher, PeopleLoadTask and SearchTimerTask, and these helpers read and change its
 * public fields and alias properties. Those fields are peopleList, filterItems, filterParams,
 * selectedFilters and the paging fields, and they form one shared state.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.People

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listeners.MultiTypeListAdapter
import app.ui.AppUtils

import com.facebook.shimmer.ShimmerFrameLayout
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import filters.FilterModel
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer


import kotlinx.coroutines.a0_2
import kotlinx.coroutines.launch

import okio.v

import viewmodel.PeopleFetchSingleTarget
import viewmodel.PeopleFetchTarget

import app.util.ListUtils

import ui.AwardFilterCallback
import ui.FilterSetupJob
import ui.PeopleDataTask
import people.PeopleListAdapter
import ui.PeopleLoadTask
import ui.PeopleTabClickListener
import ui.PeopleTabObserver
import ui.SearchTextWatcher
import ui.SearchTimerTask

import app.people.model.PeopleListItem
import app.viewmodel.RepositoryViewModelFactory
import fb.ImageCache
import app.events.UserEventBus
import app.dralelor.RefreshActionHandler
import analytics2.AnalyticsLogger
import app.callbacks3.CallbackDispatcher
import app.social.campaign.FunctionConsumer
import app.context.BaseApplication
import app.config2.AppPreferences
import app.core2.ErrorLogger
import theme.ThemeColors
import app.dispatch3.TaskDispatcher
import network3.HttpSuccessResponse
import html.HtmlHelper

class PeopleTabFragment : BaseFragment() {

    // ── Companion constants ──────────────────────────────────────────────────────────────

    companion object {
        /**
         * The value every paging field starts at and returns to on reset.
         */
        const val DEFAULT_PAGE_INDEX = 0
        /** The image loader of all people tabs, built by the first. */
        private var shared: c0_2? = null
    }

    // Builds an image loader on the application context with the shared HTTP client, once for all
    // people tabs
    init {
        // Runs on every construction, so a tab can't be created before the application instance
        // exists. A null instance throws IllegalArgumentException.
        val context: Context? = BaseApplication.instance
        if (context == null) {
            throw IllegalArgumentException("Context must not be null.")
        }
        val applicationContext = context.applicationContext
        val downloader = OkHttp3Downloader(AppUtils.createHttpClient())
        val cache = ImageCache(applicationContext)
        val service = f0_2()
        val transformer = Picasso.RequestTransformer.IDENTITY
        val stats = k0_2(cache)
        // The downloader, cache and stats above are built on every construction. Only the first
        // tab's set goes into the shared loader, and later tabs reuse it.
        if (shared == null) {
            val dispatcher = k_2(applicationContext, service, c0_2.m, downloader, cache, stats)
            shared = c0_2(applicationContext, dispatcher, cache, null, transformer, stats)
        }
    }

    // ── Boolean state flags ──────────────────────────────────────────────────────────────

    var isSearching = false
    /**
     * Set by focusSearchField and cleared by resetSearchState. While it is true and no chip is
     * selected, refreshFilterList runs PeopleDataTask mode 2 instead of reloading the list.
     */
    var isSearchRequested = false
    /**
     * Records whether the device was online at the last startSearch.
     */
    var isOnlineRefresh = false
    /**
     * Set by the online path of startSearch. Also read and written as isRefresh.
     */
    var shouldResetList = false
    /**
     * Set back to true whenever paging restarts, in startSearch, clearSearch and a fresh
     * loadFilterResults.
     */
    var hasMorePages = true
    /**
     * Holds the flag last passed to scheduleSearch. Also exposed as isSearchMode.
     */
    var isSearchingOnline = false

    // ── View / UI references ─────────────────────────────────────────────────────────────

    lateinit var clearFilterButton: ImageButton
    lateinit var closeDrawerButton: ImageButton
    /**
     * Holds the search text while the tab is hidden. onHiddenChanged stores it on hide and writes
     * it back on show when it has text.
     */
    var savedSearchText: String? = null
    lateinit var clearSearchButton: ImageButton
    lateinit var clearButtonHorizontal: TextView
    lateinit var horizontalScrollViewLayout: LinearLayout
    lateinit var errorPeopleText: TextView
    lateinit var errorFilterText: TextView
    lateinit var filterCancelText: TextView
    lateinit var filterSkeletonLayout: ShimmerFrameLayout
    lateinit var filterProgressBar: ProgressBar
    lateinit var peopleListRecyclerView: CustomRecyclerView
    lateinit var filtersRecyclerView: RecyclerView
    lateinit var horizontalFilterRecyclerView: RecyclerView
    lateinit var drawerSearchLayout: RelativeLayout
    lateinit var filterSearchEditText: EditText
    /**
     * A weak reference to the inflated layout. onCreateView dereferences it with !! while its
     * local `view` still holds the same object, so the referent can't be collected then.
     */
    lateinit var rootView: WeakReference<View>
    lateinit var searchEditText: EditText

    // ── Context / resource references ────────────────────────────────────────────────────

    var hostContext: Context? = null
    lateinit var cancelButton: TextView
    var skeletonLayout: ShimmerFrameLayout? = null
    lateinit var filterLoadingLayout: RelativeLayout
    lateinit var linearLayoutManager: LinearLayoutManager

    // ── Data lists / collections ─────────────────────────────────────────────────────────

    val filterItems: ArrayList<FilterModel> = ArrayList()
    /**
     * The drawer's rows for the chosen filter, shown by filterAdapter. A fresh loadFilterResults
     * empties it, and addFilterFromParams adds the "all" row.
     */
    val selectedFilters: ArrayList<PeopleListItem> = ArrayList()
    /**
     * Emptied by clearSearch. Other code reads it as selectedFilterMap.
     */
    val filterParams: HashMap<String, Any> = HashMap()
    /**
     * Caches views found by findCachedView, keyed by view id. Emptied by clearCache.
     */
    val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
    /**
     * Backs PeopleListAdapter. resetPeopleList empties it before each fresh load.
     */
    val peopleList: ArrayList<Any> = ArrayList()
    /** The people last listed with no search text: what a search without a connection looks through (PeopleDataTask). */
    var listedPeople: List<Any> = emptyList()

    // ── ViewModel / Adapter / Filter references ─────────────────────────────────────────

    lateinit var peopleViewModel: PeopleFetchSingleTarget
    lateinit var peopleFilterViewModel: PeopleFetchTarget
    lateinit var peopleAdapter: PeopleListAdapter
    @get:JvmName("filterAdapterValue")
    lateinit var filterAdapter: AwardFilterCallback
    var departmentFilter: FilterModel? = null
    var locationFilter: FilterModel? = null
    var categoryFilter: FilterModel? = null
    var segmentFilter: FilterModel? = null
    /**
     * loadFilterResults reads this, so it must be set before that call or the lateinit access
     * throws.
     */
    lateinit var selectedFilter: FilterModel

    // ── Listener / watcher references ───────────────────────────────────────────────────

    var peopleScrollListener: PeopleLoadTask? = null
    /**
     * Pages the drawer's filter-value list (mode 1). A fresh loadFilterResults resets it.
     */
    var filterScrollListener: PeopleLoadTask? = null
    lateinit var textWatcher: SearchTextWatcher
    private var filterTextWatcher: SearchTextWatcher? = null
    /**
     * The UserEventBus subscription made in onCreateView. onDestroyView disposes it so bus events
     * stop reaching this fragment once its view is gone.
     */
    private var busDisposable: Disposable? = null

    // ── Pagination / query state ─────────────────────────────────────────────────────────

    val defaultQuery = ""
    /**
     * The next page as text, starting at "0". nextPage parses it, so "3" reads as 3, and null or
     * "abc" reads as 0.
     */
    var nextPageCursor: String? = "0"
    /**
     * The offset sent with each filter-value request. A fresh loadFilterResults and clearSearch
     * put it back to DEFAULT_PAGE_INDEX.
     */
    var pageOffset: Int? = DEFAULT_PAGE_INDEX
    var filterOffset: Int? = DEFAULT_PAGE_INDEX
    /**
     * Set to 0 by the offline path of startSearch.
     */
    var searchOffset: Int? = DEFAULT_PAGE_INDEX
    lateinit var horizontalLayoutManager: LinearLayoutManager
    /**
     * Number of items asked for in each filter-value request.
     */
    val pageSize = 16
    lateinit var filterLayoutManager: LinearLayoutManager
    lateinit var peopleFilterHorizontalAdapter: MultiTypeListAdapter
    lateinit var refreshLayout: PullRefreshLayout

    // ── Search timer state ───────────────────────────────────────────────────────────────

    var searchTimer: Timer = Timer()
    /**
     * The debounce delay. If "a", "an" and "ann" are typed within 500 ms, each new schedule
     * cancels the earlier one and only the search for "ann" runs.
     */
    val searchDelayMillis = 500L

    // ── The filter drawer under the names its click handlers use ─────────────────────────

    /** Position, in the horizontal strip, of the filter whose values the drawer shows. */
    var selectedFilterPosition: Int? = null
    /**
     * Another name for selectedFilterPosition, so both names read and write the same value.
     */
    var filterSelectedPosition: Int?
        get() = selectedFilterPosition
        set(value) {
            selectedFilterPosition = value
        }

    /** The horizontal filter strip's models. */
    @Suppress("UNCHECKED_CAST")
    val listofFiltersHorizontal: ArrayList<FilterModel?>
        get() = filterItems as ArrayList<FilterModel?>

    /** The value chosen for each filter type. */
    val selectedFilterMap: HashMap<String, Any> get() = filterParams
    val departemtnFilter: FilterModel? get() = departmentFilter

    /** The people search text; the list pages restart from 0 when it changes. */
    var searchText: String
        get() = searchEditText.text.toString()
        set(value) {
            searchEditText.setText(value)
        }
    /**
     * Written back as text, so nextPage = 2 stores "2" in nextPageCursor.
     */
    var nextPage: Int
        get() = nextPageCursor?.toIntOrNull() ?: 0
        set(value) {
            nextPageCursor = value.toString()
        }
    /**
     * A null pageOffset reads as DEFAULT_PAGE_INDEX.
     */
    var currentPage: Int
        get() = pageOffset ?: DEFAULT_PAGE_INDEX
        set(value) {
            pageOffset = value
        }
    var isRefresh: Boolean
        get() = shouldResetList
        set(value) {
            shouldResetList = value
        }
    val isSearchMode: Boolean get() = isSearchingOnline

    fun getFilterSearchField(): EditText = filterSearchEditText
    @JvmName("filterListAdapter")
    fun getFilterAdapter(): MultiTypeListAdapter = peopleFilterHorizontalAdapter
    fun getSearchInput(): EditText = searchEditText

    /** Every filter back to its default, with no value chosen. */
    fun resetFilters() = clearSearch()
    fun clearPeopleList() = resetPeopleList()

    /** Loads the people list again for the current search text. */
    fun loadPeople(searchOnline: Boolean) = scheduleSearch(searchOnline)

    // The drawer's value list as the filter strip's tap reads it: the segment entries are the
    // drawer's rows, and the "all" row is labelled by getAllFilterLabel.
    val peopleRecycler: RecyclerView get() = peopleListRecyclerView
    val segmentRecycler: RecyclerView get() = filtersRecyclerView
    val offlineMessage: TextView get() = errorFilterText
    val segmentItems: ArrayList<PeopleListItem> get() = selectedFilters
    val segmentAdapter: AwardFilterCallback get() = filterAdapter
    val segmentLabel: String get() = getAllFilterLabel()

    /** A segment the user chose earlier, under "segment". */
    val savedSegments: HashMap<String, Any?> = HashMap()

    /** Loads the chosen filter's values (from page 0 unless [keepPage]). */
    fun applyFilter(keepPage: Boolean) = loadFilterResults(keepPage)
    fun onFilterUnavailable() = hideFilterSkeleton()

    /**
     * Shows the empty result in the drawer instead of the value list. htmlEncode escapes the typed
     * text, so input such as "a<b" shows as written rather than being parsed as markup.
     */
    fun showSearchNoResults(searchedFor: String) {
        // Hide the loading layout and the filter list
        filterLoadingLayout.visibility = View.GONE
        filtersRecyclerView.visibility = View.GONE

        // Show error text with highlighted search term
        errorFilterText.visibility = View.VISIBLE
        // API N and above uses HtmlHelper. Older versions use the deprecated one-argument
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            errorFilterText.text = HtmlHelper.fromHtml(
                getString(R.string.peopleSearch_no_results_for) + " <b>" +
                        TextUtils.htmlEncode(searchedFor) + "</b>"
            )
        } else {
            @Suppress("DEPRECATION")
            errorFilterText.text = Html.fromHtml(
                getString(R.string.peopleSearch_no_results_for) + " <b>" +
                        TextUtils.htmlEncode(searchedFor) + "</b>"
            )
        }

        hideFilterSkeleton()
    }

    /**
     * Compares the segment column name, ignoring case, with four known names and uses a translated
     * word for them. Any other name goes in as stored. So "country" gives the label built from
     * people_segment_countries, while "Region" is inserted as "Region".
     */
    fun getAllFilterLabel(): String {
        return when {
            AppPreferences.getSegmentColumnName().equals("Company", ignoreCase = true) ->
                getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_companies))

            AppPreferences.getSegmentColumnName().equals("Division", ignoreCase = true) ->
                getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_divisions))

            AppPreferences.getSegmentColumnName().equals("Country", ignoreCase = true) ->
                getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_countries))

            AppPreferences.getSegmentColumnName().equals("Department", ignoreCase = true) ->
                getString(R.string.peopleFilter_all_filter, getString(R.string.peopleFilter_department))

            else ->
                getString(
                    R.string.peopleFilter_all_filter,
                    AppPreferences.getSegmentColumnName()
                )
        }
    }

    /**
     * Leaves search mode and clears the three search flags. The field is cleared only when it has
     * text, because setText calls the attached text watcher even when the new text is empty. Since
     * isSearchRequested is now false, refreshFilterList clears and reloads the list.
     */
    fun resetSearchState() {
        isSearchingOnline = false
        isSearchRequested = false
        isSearching = false
        AppUtils.hideKeyboard(searchEditText)
        if (searchEditText.text.toString() != "") {
            searchEditText.setText("")
        }
        searchEditText.clearFocus()
        refreshFilterList()
        // Requires the hosting NavigationDrawerActivity
        context as NavigationDrawerActivity
    }

    /**
     * Checks isAdded because async results can arrive after the fragment has been detached.
     */
    fun hideSkeleton() {
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.visibility = View.GONE
            skeletonLayout!!.stopShimmer()
        }
    }

    /**
     * filterSkeletonLayout belongs to the host activity, so the isAdded check keeps a detached tab
     * from changing it.
     */
    fun hideFilterSkeleton() {
        if (isAdded) {
            filterSkeletonLayout.visibility = View.GONE
            filterSkeletonLayout.stopShimmer()
        }
    }

    /**
     * Shows the strip when any display preference is on or chips already exist, and returns that
     * result. clearSearch and onCreateView add the default chips only when this returns true. For
     * example, with every preference off and an empty list, the strip is GONE and no chips are
     * added.
     */
    fun updateFilterScrollVisibility(): Boolean {
        if (
            AppPreferences.isCategoryDisplayOn() || AppPreferences.isDepartmentDisplayOn() ||
            AppPreferences.isCityDisplayOn() || AppPreferences.isCountryDisplayOn() ||
            AppPreferences.isStateDisplayOn() || filterItems.size > 0
        ) {
            horizontalScrollViewLayout.visibility = View.VISIBLE
            return true
        } else {
            horizontalScrollViewLayout.visibility = View.GONE
            return false
        }
    }

    /**
     * Shows the "no results for" text only when a search term was given. With an empty term it
     * only hides both skeletons and recomputes the strip's visibility.
     */
    fun showSearchError(searchedFor: String) {
        hideSkeleton()
        if (AppUtils.hasText(searchedFor)) {
            peopleListRecyclerView.visibility = View.VISIBLE
            errorPeopleText.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                errorPeopleText.text = HtmlHelper.fromHtml(
                    getString(R.string.peopleSearch_no_results_for) +
                        " <b>" + TextUtils.htmlEncode(searchedFor) + "</b>"
                )
            } else {
                @Suppress("DEPRECATION")
                errorPeopleText.text = Html.fromHtml(
                    getString(R.string.peopleSearch_no_results_for) +
                        " <b>" + TextUtils.htmlEncode(searchedFor) + "</b>"
                )
            }
        }
        hideFilterSkeleton()
        updateFilterScrollVisibility()
    }

    /**
     * Each call hides the people error text and replaces any pending SearchTimerTask, so only the
     * latest request runs, 500 ms after it was made.
     */
    fun scheduleSearch(searchOnline: Boolean) {
        errorPeopleText.visibility = View.GONE
        if (!searchOnline && AppUtils.hasText(searchEditText.text.toString())) {
            this.isSearchingOnline = true
        }
        this.isSearching = false
        this.isSearchingOnline = searchOnline
        searchTimer.cancel()
        searchTimer = Timer()
        searchTimer.schedule(SearchTimerTask(this, searchOnline, 0), searchDelayMillis)
    }

    /**
     * Both paths restart paging from "0" and reset the people scroll listener.
     */
    fun startSearch() {
        // Online, the list is marked for reset and reloaded through the debounced search.
        if (AppUtils.isOnline()) {
            isOnlineRefresh = true
            shouldResetList = true
            peopleScrollListener!!.reset()
            hasMorePages = true
            nextPageCursor = "0"
            scheduleSearch(false)
        } else {
            isOnlineRefresh = false
            refreshLayout.isEnabled = true
            refreshLayout.setRefreshing(false)
            peopleScrollListener!!.reset()
            hasMorePages = true
            nextPageCursor = "0"
            searchOffset = 0
            PeopleDataTask(this, 1).execute(defaultQuery, searchEditText.text.toString())
        }
    }

    /**
     * Marks that a search was asked for and opens the keyboard on the field. refreshFilterList
     * then sees isSearchRequested as true.
     */
    fun focusSearchField() {
        isSearchRequested = true
        searchEditText.requestFocus()
        AppUtils.toggleKeyboard()
        if (context is NavigationDrawerActivity && context != null) {
            // Requires the hosting NavigationDrawerActivity
            context as NavigationDrawerActivity
        }
        refreshFilterList()
    }

    /** The list shown for a short search input, read again (after a tap on one of its rows). */
    fun showRecentSearches() = refreshFilterList()

    /**
     * While a search is requested and no chip is selected, the list is not cleared and
     * PeopleDataTask mode 2 runs instead. In every other case the list is cleared and reloaded
     * through scheduleSearch.
     */
    fun refreshFilterList() {
        if (isSearchRequested) {
            var allNonSelected = true
            for (filterModel in filterItems) {
                if (filterModel.selected) {
                    allNonSelected = false
                    break
                }
            }
            if (allNonSelected) {
                // Passes an empty argument array to the task.
                PeopleDataTask(this, 2).execute(*arrayOfNulls<Void>(0))
                return
            }
        }
        resetPeopleList()
        scheduleSearch(false)
    }

    fun showSkeleton() {
        if (skeletonLayout != null && isAdded) {
            skeletonLayout!!.visibility = View.VISIBLE
            skeletonLayout!!.startShimmer()
        }
    }

    /**
     * The skeleton shows first so the emptied list isn't left blank while the next load runs.
     */
    fun resetPeopleList() {
        showSkeleton()
        peopleList.clear()
        peopleAdapter.notifyDataSetChanged()
        // The paging listener starts over with the new list, or it waits for the old list's count.
        peopleScrollListener?.reset()
    }

    /**
     * Puts the tab back to no filters. It restarts paging, rebuilds the default chips when the
     * strip is shown, and hides the strip's clear control. It also empties filterParams and the
     * drawer's search text.
     */
    fun clearSearch() {
        nextPageCursor = "0"
        hasMorePages = true
        pageOffset = DEFAULT_PAGE_INDEX
        filterItems.clear()
        if (updateFilterScrollVisibility()) {
            addDefaultFilters()
        }
        peopleFilterHorizontalAdapter.notifyDataSetChanged()
        (findCachedView(R.id.clearButton) as CustomTextView_Semibold).visibility = View.GONE
        filterParams.clear()
        filterSearchEditText.text.clear()
        // The trimmed search text decides what follows. "ab " (2 characters) goes through
        // refreshFilterList, while "anna" clears the list and searches again for that text.
        if (searchEditText.text.toString().trim().length < 3) {
            refreshFilterList()
        } else {
            resetPeopleList()
            scheduleSearch(false)
        }
    }

    /**
     * Logs an event through the application's event logger, with a bundle of two string values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hostContext = context

        AnalyticsLogger.instance

        val bundle = Bundle()

        bundle.putString("user_id", a0_2.d0())

        bundle.putString("user_id,", a0_2.S())

        BaseApplication.instance.eventLogger.logEvent(v.M("event_menu_people"), bundle)
    }

    /**
     * Order matters in this method. Each lateinit view is assigned before the first method that
     * reads it, and refreshLayout is assigned before startSearch because the offline path of
     * startSearch uses it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostContext = activity

        // Inflated with a null parent, so the container does not supply the root's layout params.
        val view = inflater.inflate(R.layout.sf_people_tab_fragment, null)
        rootView = WeakReference(view)

        skeletonLayout = rootView.get()!!.findViewById<View>(R.id.skeletonLayout) as ShimmerFrameLayout
        val title = resources.getString(R.string.people_tab_title)
        requireActivity().title = title

        horizontalLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        horizontalScrollViewLayout =
            rootView.get()!!.findViewById<View>(R.id.horizontalScrollViewLayout) as LinearLayout
        errorPeopleText =
            rootView.get()!!.findViewById<View>(R.id.errorPeopleTextView) as TextView
        // The adapter wraps filterItems itself, so the chips added by addDefaultFilters below
        // appear through it.
        peopleFilterHorizontalAdapter = MultiTypeListAdapter(this, filterItems as ArrayList<Any?>)
        filterItems.clear()
        if (updateFilterScrollVisibility()) {
            addDefaultFilters()
        }

        // The clear, search and cancel widgets come from the activity's searchViewLayout, not from
        // this fragment's layout.
        val drawerActivity: NavigationDrawerActivity? =
            context as NavigationDrawerActivity?

        clearSearchButton = (if (drawerActivity?.searchViewLayout != null) {
            drawerActivity.searchViewLayout!!.findViewById<View>(R.id.clearsearch)
        } else {
            null
        }) as ImageButton

        clearButtonHorizontal =
            rootView.get()!!.findViewById<View>(R.id.clearButton) as TextView

        clearButtonHorizontal.setTextColor(ThemeColors.getPrimaryTextColor())
        clearButtonHorizontal.setOnClickListener(PeopleTabClickListener(this, 0))
        clearSearchButton.setOnClickListener(PeopleTabClickListener(this, 1))

        horizontalFilterRecyclerView =
            rootView.get()!!.findViewById<View>(R.id.peopleRecyclerView) as RecyclerView
        horizontalFilterRecyclerView.layoutManager =
            horizontalLayoutManager
        horizontalFilterRecyclerView.adapter = peopleFilterHorizontalAdapter
        peopleListRecyclerView =
            rootView.get()!!.findViewById<View>(R.id.recyclerview) as CustomRecyclerView
        linearLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        peopleListRecyclerView.layoutManager =
            linearLayoutManager
        peopleListRecyclerView.setHasFixedSize(true)
        peopleAdapter = PeopleListAdapter(0, hostContext, peopleList)
        peopleAdapter.fragment = this

        // Both view models come from this fragment's viewModelStore, built by factories named for
        // the people and filter repositories. Each fragment therefore has its own pair.
        val repositoryViewModelFactory =
            RepositoryViewModelFactory("peopleTabRepository", 0)
        val defaultViewModelGetter: PeopleFetchSingleTarget =
            androidx.appcompat.app.f(
                viewModelStore,
                repositoryViewModelFactory
            )
                .B(PeopleFetchSingleTarget::class.java)
        peopleViewModel = defaultViewModelGetter

        val repositoryViewModelFactory2 =
            RepositoryViewModelFactory("peopleFilterRepository", 0)
        val defaultViewModelGetter2: PeopleFetchTarget =
            androidx.appcompat.app.f(
                viewModelStore,
                repositoryViewModelFactory2
            )
                .B(PeopleFetchTarget::class.java)
        peopleFilterViewModel = defaultViewModelGetter2

        val peopleObserver = PeopleTabObserver(this, 0)
        val filterFetchObserver = PeopleTabObserver(this, 1)
        // Observed with viewLifecycleOwner, so results stop arriving when the view is destroyed.
        // Observer 0 receives people results, and observer 1 receives filter values.
        ListUtils.switchMap(peopleViewModel.loadListInput, TaskDispatcher(peopleViewModel, 14))
            .observe(viewLifecycleOwner, peopleObserver)
        ListUtils.switchMap(
            peopleFilterViewModel.loadListInput,
            TaskDispatcher(
                peopleFilterViewModel, 13
            )
        )
            .observe(viewLifecycleOwner, filterFetchObserver)

        peopleListRecyclerView.adapter = peopleAdapter
        peopleScrollListener = PeopleLoadTask(
            this,
            linearLayoutManager,
            0
        )
        peopleListRecyclerView.addOnScrollListener(peopleScrollListener!!)
        filterAdapter = AwardFilterCallback(this, selectedFilters)
        peopleListRecyclerView.addOnScrollListener(peopleScrollListener!!)

        // The filter drawer's list and controls belong to the host activity. Each is read with !!,
        // so the activity must already have them when this runs.
        val drawerActivity1 = context as NavigationDrawerActivity
        filtersRecyclerView = drawerActivity1.filtersRecyclerView!!

        filterLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        filtersRecyclerView.layoutManager =
            filterLayoutManager
        filtersRecyclerView.adapter = filterAdapter
        filterScrollListener = PeopleLoadTask(
            this,
            filterLayoutManager,
            1
        )
        filtersRecyclerView.addOnScrollListener(filterScrollListener!!)
        filterCancelText = (context as NavigationDrawerActivity).filterCancelTextView!!
        filterSearchEditText =
            (context as NavigationDrawerActivity).searchFilterEditText!!
        filterLoadingLayout = (context as NavigationDrawerActivity).filterLoadingLayout!!
        drawerSearchLayout = (context as NavigationDrawerActivity).searchLayout!!
        errorFilterText = (context as NavigationDrawerActivity).errorFilterTextView!!
        clearFilterButton = (context as NavigationDrawerActivity).clearFilterButton!!
        closeDrawerButton = (context as NavigationDrawerActivity).closeDrawerButton!!
        filterProgressBar = (context as NavigationDrawerActivity).filterLoadingProgress!!

        val drawerActivity2 = context as NavigationDrawerActivity?

        searchEditText = (if (drawerActivity2?.searchViewLayout != null) {
            drawerActivity2.searchViewLayout!!.findViewById<View>(R.id.searchEditTextPeopleTab)
        } else {
            null
        }) as EditText

        val drawerActivity3 = context as NavigationDrawerActivity?
        cancelButton = (if (drawerActivity3?.searchViewLayout != null) {
            drawerActivity3.searchViewLayout!!.findViewById<View>(R.id.cancelBtn)
        } else {
            null
        }) as TextView
        cancelButton.setOnClickListener(PeopleTabClickListener(this, 2))

        val drawerActivity4 = context as NavigationDrawerActivity
        filterSkeletonLayout = drawerActivity4.skeletonLayout!!

        // Tints the drawer's progress bar in the brand colour in all three tint slots.
        val brandColorStateList = ColorStateList.valueOf(AppPreferences.getBrandColor())
        filterProgressBar.progressTintList = brandColorStateList
        filterProgressBar.backgroundTintList = brandColorStateList
        filterProgressBar.indeterminateTintList = brandColorStateList
        filterProgressBar.isIndeterminate = true

        showSkeleton()
        // The filter field is cleared here before its text watcher is attached further down, so
        // this setText triggers no search.
        resetSearchField()

        refreshLayout =
            rootView.get()!!.findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout
        refreshLayout.setOnRefreshListener(RefreshActionHandler(this, 22))

        // Starts the first load before the search text watcher is attached.
        startSearch()
        textWatcher = SearchTextWatcher(this, 1)

        searchEditText.setOnFocusChangeListener(com.google.android.material.datepicker.c_2(this, 7))
        val filterWatcher = SearchTextWatcher(
            this, 0
        )
        filterTextWatcher = filterWatcher
        filterSearchEditText.addTextChangedListener(filterWatcher)

        clearFilterButton.setOnClickListener(PeopleTabClickListener(this, 3))
        filterCancelText.setOnClickListener(PeopleTabClickListener(this, 4))
        closeDrawerButton.setOnClickListener(PeopleTabClickListener(this, 5))
        filterSearchEditText.setOnTouchListener(com.google.android.material.search.d_2(this, 3))
        // The people text watcher is attached last. From this point, edits to searchEditText reach
        // SearchTextWatcher mode 1.
        searchEditText.addTextChangedListener(this.textWatcher)

        // Bus events reach this fragment through CallbackDispatcher until onDestroyView disposes
        // the subscription.
        val bus: Observable<Any> = UserEventBus.getInstance().subject as PublishSubject<Any>
        busDisposable = bus.subscribe(
            FunctionConsumer(23, CallbackDispatcher(this, 21))
        )

        return view
    }

    /**
     * Hides the activity's search overlay when the tab is destroyed, since the overlay belongs to
     * the activity.
     */
    override fun onDestroy() {
        val ctx = hostContext
        if (ctx != null) {
            val overlay = (ctx as Home_BaseActivity).searchViewLayout
            if (overlay != null) {
                overlay.visibility = View.GONE
            }
        }
        super.onDestroy()
    }

    /**
     * The search fields belong to the activity and outlive this view. Removing both watchers stops
     * them from calling into the fragment after its view is gone.
     */
    override fun onDestroyView() {
        if (this.searchEditText != null) {
            this.searchEditText.removeTextChangedListener(this.textWatcher)
        }
        filterTextWatcher?.let { filterSearchEditText.removeTextChangedListener(it) }
        filterTextWatcher = null
        busDisposable?.dispose()
        busDisposable = null
        super.onDestroyView()
        // Drops the cached views, which belong to the destroyed view.
        clearCache()
    }

    /**
     * On hide, the search text is saved and the field emptied, and the cancel and clear controls
     * are hidden. On show, the saved text and controls come back, and the field regains focus if a
     * search was requested.
     */
    override fun onHiddenChanged(isHidden: Boolean) {
        super.onHiddenChanged(isHidden)
        if (isHidden) {
            // Requires the hosting NavigationDrawerActivity
            context as NavigationDrawerActivity
            AppUtils.hideKeyboard(searchEditText)
            savedSearchText = searchEditText.text.toString()
            searchEditText.setText("")
            cancelButton.visibility = View.INVISIBLE
            val c = context as NavigationDrawerActivity?
            c?.setSearchFocus(false)
            clearSearchButton.visibility = View.GONE
        } else {
            updateActivityUi(true)
            if (AppUtils.hasText(
                    savedSearchText
                )
            ) {
                searchEditText.setText(savedSearchText)
                cancelButton.visibility = View.VISIBLE
                clearSearchButton.visibility = View.VISIBLE
            }
            if (isSearchRequested) {
                focusSearchField()
            }
        }
    }

    /**
     * Stops a pending debounced search from running while the tab is paused. The next
     * scheduleSearch creates a new timer.
     */
    override fun onPause() {
        searchTimer.cancel()
        super.onPause()
    }

    /**
     * Runs the shown path of onHiddenChanged once when the view first appears.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onHiddenChanged(false)
    }

    /**
     * Shows the refresh spinner, returns to the top of the list and loads it again from page 0.
     */
    override fun refeshScreen() {
        refreshLayout.setRefreshing(true)
        peopleListRecyclerView.scrollToPosition(0)
        startSearch()
    }

    /**
     * Adds the drawer's "all" row only when the request's "term" header has no text. The row type
     * comes from the headers in a fixed order: action containing "department", then action
     * containing "location", then target containing "PeopleCategoryDataServer", then action
     * containing "segment", then action containing "getFieldValues". For example, the department
     * chip's action "searchDepartment" contains "department" in lowercase. The segment row's id is
     * its own label, while the other rows get "".
     */
    fun addFilterFromParams(foolProof: HttpSuccessResponse, isSelected: Boolean) {
        if (!AppUtils.hasText(foolProof.headers["term"] as String?)) {
            val ll = PeopleListItem()
            ll.setSelected(isSelected)
            if ((foolProof.headers["action"].toString().lowercase(Locale.getDefault()).contains("department"))
            ) {
                ll.setName(
                    requireContext().getString(
                        R.string.peopleFilter_all_filter,
                        requireContext().getString(R.string.peopleFilter_department)
                    )
                )
                ll.setId("")
                selectedFilters.add(ll)
            } else {
                if ((foolProof.headers["action"].toString().lowercase(Locale.getDefault()).contains("location"))
                ) {
                    ll.setName(
                        requireContext().getString(
                            R.string.peopleFilter_all_filter,
                            requireContext().getString(R.string.peopleFilter_locations)
                        )
                    )
                    ll.setId("")
                    selectedFilters.add(ll)
                } else if ((foolProof.headers["target"].toString().contains("PeopleCategoryDataServer"))
                ) {
                    ll.setName(
                        requireContext().getString(
                            R.string.peopleFilter_all_filter,
                            a0_2.Q() ?: ""
                        )
                    )
                    ll.setId("")
                    selectedFilters.add(ll)
                } else {
                    if ((foolProof.headers["action"].toString().lowercase(Locale.getDefault()).contains("segment"))
                    ) {
                        ll.setName(getAllFilterLabel())
                        ll.setId(ll.getName())
                        selectedFilters.add(ll)
                    } else if ((foolProof.headers["action"].toString().contains("getFieldValues"))
                    ) {
                        // The header must hold a FilterModel, or the cast throws.
                        val keyName =
                            (foolProof.headers["filterData"] as FilterModel).title
                        val ctx = context
                        if (ctx != null) {
                            ll.setName(ctx.getString(R.string.peopleFilter_all_filter, keyName))
                            ll.setId("")
                            selectedFilters.add(ll)
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends the chips in a fixed order: department, location, category, expertise and segment.
     * The action and target values here are the ones addFilterFromParams matches when it labels
     * the "all" row.
     */
    fun addDefaultFilters() {
        val departmentEnabled = AppPreferences.isDepartmentDisplayOn()
        if (departmentEnabled) {
            val departmentLabel = requireContext().getString(R.string.peopleFilter_department)
            departmentFilter = FilterModel(
                departmentLabel, false, "searchDepartment", "peopledataserver",
                "", "", departmentLabel, "department"
            )
            filterItems.add(departmentFilter!!)
        }
        // One location chip covers city, country and state, so any one of those preferences adds
        // it.
        val locationEnabled =
            AppPreferences.isCityDisplayOn() ||
                AppPreferences.isCountryDisplayOn() ||
                AppPreferences.isStateDisplayOn()
        if (locationEnabled) {
            val locationLabel = requireContext().getString(R.string.peopleFilter_locations)
            locationFilter = FilterModel(
                locationLabel, false, "searchLocation", "peopledataserver",
                "", "", locationLabel, "location"
            )
            filterItems.add(locationFilter!!)
        }
        // The category chip needs its preference to be on and both values to pass v.H.
        if (AppPreferences.isCategoryDisplayOn() &&
            v.H(a0_2.R()) &&
            v.H(a0_2.Q())
        ) {
            val categoryLabel = a0_2.R() ?: ""
            val categoryNextWord = a0_2.Q() ?: ""
            categoryFilter = FilterModel(
                categoryLabel, false, "search", "PeopleCategoryDataServer",
                "", "", categoryNextWord, "category"
            )
            filterItems.add(categoryFilter!!)
        }
        val ctx = context
        if (ctx != null) {
            // Added whenever a context is available, with no preference check.
            val expertiseLabel = ctx.getString(R.string.profile_expertise)
            filterItems.add(
                FilterModel(
                    expertiseLabel, false, "search", "ExpertiseDataServer",
                    "", "", expertiseLabel, "expertise"
                )
            )
        }
        if (AppPreferences.isSegmentEnabledStored()) {
            val segmentLabel = AppPreferences.getSegmentAttributeValue()
            val segmentCategory = AppPreferences.getSegmentColumnName()
            segmentFilter = FilterModel(
                segmentLabel, false, "segment", "nothing",
                "", "", segmentCategory, "segment"
            )
            filterItems.add(segmentFilter!!)
        }
        // Launches FilterSetupJob in the scope ErrorLogger.scopeOf gives for the host. The cast
        // needs a host that is a LifecycleOwner.
        ErrorLogger.scopeOf(context as LifecycleOwner).launch(block = FilterSetupJob(this, null))
        updateFilterScrollVisibility()
    }

    /**
     * With false, the drawer list restarts: offset goes back to page 0, the rows and scroll
     * listener are cleared, and the skeleton shows. With true, the current offset is kept to fetch
     * the next page. Either way it requests pageSize values for selectedFilter and logs the tap
     * with its label.
     */
    fun loadFilterResults(shouldReset: Boolean) {
        errorFilterText.text = ""
        drawerSearchLayout.visibility = View.VISIBLE
        AppUtils.hideKeyboard(this.filterSearchEditText)
        if (!shouldReset) {
            pageOffset = DEFAULT_PAGE_INDEX
            filterScrollListener?.reset()
            selectedFilters.clear()
            filterAdapter.notifyDataSetChanged()
            hasMorePages = true
            if (isAdded) {
                filterSkeletonLayout.visibility = View.VISIBLE
                filterSkeletonLayout.startShimmer()
            }
        }
        peopleFilterViewModel.loadData(
            defaultQuery,
            pageOffset,
            selectedFilter,
            pageSize
        )
        AnalyticsLogger.instance
        AnalyticsLogger.logFilterPeopleTap(selectedFilter.label)
    }

    /**
     * The drawer's search field becomes unfocusable and empty, and its cancel and clear controls
     * are hidden. A runnable is then posted to the field's queue, so it runs after this call
     * returns.
     */
    fun resetSearchField() {
        filterSearchEditText.isFocusableInTouchMode = false
        filterSearchEditText.isFocusable = false
        filterSearchEditText.setText(null)
        filterCancelText.visibility = View.GONE
        clearFilterButton.visibility = View.GONE
        filterSearchEditText.post(androidx.activity.a_2(this, 25))
    }

    override fun clearCache() {
        viewCache.clear()
    }

    // Looks up the clear button in the fragment's view, caching it by id
    fun findCachedView(i: Int): View? {
        val map = viewCache
        var view = map[R.id.clearButton]
        if (view == null) {
            val root = this.view
            if (root != null) {
                view = root.findViewById(R.id.clearButton)
                if (view != null) {
                    map[R.id.clearButton] = view
                    return view
                }
            }
            view = null
        }
        return view
    }
}
