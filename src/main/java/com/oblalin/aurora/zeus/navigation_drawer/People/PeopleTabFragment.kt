/*
 * Shows a searchable, paged list of people, a horizontal strip of filter chips, and a filter
 * drawer whose views belong to the host NavigationDrawerActivity. onCreateView connects the views,
 * two view models and their observers, and the scroll listeners, then starts the first load.
 * Typing, refreshing, clearing and picking filters all go through scheduleLoad, which waits 500 ms
 * on a Timer before running a PeopleRefreshTimerTask. Picking a drawer value in
 * applyFilter(FilterOption) rewrites the chip at selectedFilterPosition, records the value in
 * appliedFilters under the chip's type, empties the list and schedules a reload. The paging
 * fields, forceRefresh and isFilterMode are shared state that these methods and the helper
 * listeners built with this fragment read and reset, so most methods need onCreateView to have run
 * first.
 */
package com.oblalin.aurora.zeus.navigation_drawer.People

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.f
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.switchMap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MultiTypeListAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.commons.views.PullRefreshLayout
import app.callbacks.SwitchCallback
import app.analytics.AnalyticsLogger
import app.viewmodel.RepositoryViewModelFactory
import app.network.results.CodedResponse
import app.context.BaseApplication
import app.prefs.PrefsHolder
import app.events.EventBus
import app.social.campaign.FunctionConsumer
import people.filter.PeopleFilterViewModel
import people.filter.PeopleSearchViewModel
import zeus.recognition.listeners.FragmentActionListener
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.launch
import app.ui.EndlessScrollListener
import app.devicetoken.MyUtility
import theme.ThemeColors
import filters.FilterModel
import options.FilterOption
import ui.AwardFilterCallback
import ui.PeopleRefreshTimerTask
import people.PeopleListAdapter
import peopletab.PeopleScrollListener
import peopletab.PeopleDataLoader
import peopletab.FilterLiveDataObserver
import peopletab.SearchTextWatcher
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import okio.v

/**
 * Some views come from the fragment's own layout and others from the host activity (the search bar
 * and the right drawer), so the code assumes its context is a NavigationDrawerActivity.
 */
class PeopleTabFragment : BaseFragment() {

    /**
     * shared lives in the companion object, so this null check applies across every instance in
     * the process rather than per fragment.
     */
    init {
        // Builds a Picasso instance backed by the shared OkHttp client, once for all people tabs
        if (shared == null) shared = Picasso.Builder(BaseApplication.instance)
            .downloader(OkHttp3Downloader(app.ui.AppUtils.createHttpClient()))
            .build()
    }

    // region Properties
    lateinit var errorPeopleTextView: TextView
    lateinit var peopleListRecyclerView: CustomRecyclerView
    /**
     * Held weakly. Every lookup dereferences it with !!, which works because those lookups all
     * happen inside onCreateView while the local inflatedView still holds the view.
     */
    lateinit var rootView: WeakReference<View>
    lateinit var noResultsTextViewText: TextView
    lateinit var peopleViewModel: PeopleSearchViewModel
    lateinit var textWatcher: SearchTextWatcher
    lateinit var adapterPeopleList: PeopleListAdapter
    lateinit var filterLoadingLayout: RelativeLayout
    lateinit var adapterFilterList: AwardFilterCallback
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var progressFilterLoading: ProgressBar
    lateinit var searchEditTextPeopleTab: EditText
    lateinit var editTextFilterSearch: EditText
    private var filterTextWatcher: SearchTextWatcher? = null
    lateinit var filterCancelTextView: TextView
    lateinit var errorFilterTextView: TextView
    lateinit var drawerSearchLayout: RelativeLayout
    lateinit var clearFilterSearch: ImageButton
    lateinit var closeDrawer: ImageButton
    var isRefreshing = false
    /**
     * The chips in the strip, in the order buildFilterList adds them. selectedFilterPosition
     * indexes into this list, and the strip adapter is built over this same list, so a change
     * followed by notifyDataSetChanged redraws the strip.
     */
    val horizontalFilterList: ArrayList<FilterModel> = ArrayList()
    /**
     * Rows of the drawer's list. resetFilterSearch empties it when starting over, and
     * addFilterFromEvent adds the "all" row.
     */
    val filterList: ArrayList<FilterOption> = ArrayList()
    /**
     * Set to true wherever the people list or the filter values restart from the first page.
     */
    var needsReload = true
    /**
     * Page index sent with each filter-values request in resetFilterSearch. It is reset to
     * DEFAULT_POSITION (0) when a new filter is chosen or the drawer starts over.
     */
    var pageNumber: Int? = DEFAULT_POSITION
    /**
     * resetPagination and clearAllFilters reset this to "0"; applyFilter sets it to an empty
     * string.
     */
    var pageToken = "0"
    var horizontalPageNumber: Int? = DEFAULT_POSITION
    lateinit var horizontalFilterRecyclerView: RecyclerView
    lateinit var horizontalLayoutManager: LinearLayoutManager
    lateinit var filtersDataRecyclerview: RecyclerView
    lateinit var filterLinearLayoutManager: LinearLayoutManager
    lateinit var noDataLayout: RelativeLayout
    lateinit var noResultsTextView: TextView
    lateinit var selectedFilter: FilterModel
    lateinit var refreshLayout: PullRefreshLayout
    /**
     * Index in horizontalFilterList of the chip whose values the drawer shows. applyFilter
     * overwrites that slot. Its first branch unwraps the index with !!, and its second falls back
     * to 0 when the index is null.
     */
    var selectedFilterPosition: Int? = DEFAULT_POSITION
    /**
     * Holds the people search text while the fragment is hidden. onHiddenChanged saves it on hide
     * and puts it back on show, but only if it is not empty.
     */
    var savedSearchText: String? = null

    lateinit var clearSearch: ImageButton
    var isSearchActive = false
    /**
     * Replaced on each scheduleLoad, because a java.util.Timer cannot schedule new tasks once it
     * has been cancelled.
     */
    var debounceTimer = Timer()
    /**
     * Example: typing "abc" quickly calls scheduleLoad three times. The first two tasks are
     * cancelled, so only one load runs, 500 ms after the last key.
     */
    val debounceDelayMs: Long = 500


    /**
     * One chosen value per chip type, keyed by FilterModel.type ("department", "location",
     * "category", "segment", "title", "expertises"). A new choice for the same type replaces the
     * old one.
     */
    val appliedFilters = HashMap<String, FilterOption>()

    /**
     * Written by scheduleLoad and cleared by resetSearch. applyFilter passes the current value
     * back into scheduleLoad.
     */
    var forceRefresh = false

    lateinit var departmentFilter: FilterModel

    lateinit var jobTitleFilter: FilterModel

    lateinit var locationFilter: FilterModel

    lateinit var categoryFilter: FilterModel

    lateinit var expertiseFilter: FilterModel
    /**
     * Set by requestSearchFocus and cleared by resetSearch. When it is true and no chip is
     * selected, refreshFilters runs PeopleDataLoader instead of reloading the list.
     */
    var isFilterMode = false
    lateinit var cancelBtn: TextView

    /**
     * Set to the context in onCreate and to the activity in onCreateView. onDestroy casts it to
     * Home_BaseActivity.
     */
    var hostContext: Context? = null
    var isReloadPending = false
    lateinit var clearButtonHorizontal: TextView

    lateinit var segmentFilter: FilterModel

    lateinit var peopleFilterViewModel: PeopleFilterViewModel
    /**
     * Backing list of PeopleListAdapter. clearPeopleList empties it and shows the skeleton in its
     * place.
     */
    val peopleList = ArrayList<FilterModel>()
    var skeletonLayout: ShimmerFrameLayout? = null
    var peopleScrollListener: EndlessScrollListener? = null
    /**
     * Event bus subscription made in onCreateView and disposed in onDestroyView, so bus events
     * stop reaching this fragment once its view is gone.
     */
    var feedbackSubscription: Disposable? = null

    lateinit var horizontalScrollViewLayout: LinearLayout

    var filterScrollListener: EndlessScrollListener? = null

    lateinit var skeletonLayoutFilter: ShimmerFrameLayout

    val emptyText = ""
    /**
     * Passed as the page size with every filter-values request.
     */
    val pageSize = 16
    /** The page size, as the search runnable passes it along with the query. */
    val extraParams: Int get() = pageSize

    lateinit var peopleFilterHorizontalAdapter: MultiTypeListAdapter

    // The filter drawer as the filter strip's tap reads it: the segment entries are the drawer's
    // rows, a chosen segment is kept in appliedFilters, and the "all" row is labelled by
    // getAllFilterLabel.
    val peopleRecycler: RecyclerView get() = peopleListRecyclerView
    val segmentRecycler: RecyclerView get() = filtersDataRecyclerview
    val offlineMessage: TextView get() = errorFilterTextView
    val segmentItems: ArrayList<FilterOption> get() = filterList
    val segmentAdapter: AwardFilterCallback get() = adapterFilterList
    val segmentLabel: String get() = getAllFilterLabel()
    /**
     * The getter returns the appliedFilters map itself, so changes made through it change the
     * fragment's state.
     */
    val savedSegments: HashMap<String, FilterOption> get() = appliedFilters

    /** Loads the chosen filter's values (from the first page unless [keepPage]). */
    fun applyFilter(keepPage: Boolean) = resetFilterSearch(keepPage)
    /**
     * Goes through hideFilterSkeleton, so the drawer shimmer is only touched while the fragment is
     * attached.
     */
    fun onFilterUnavailable() = hideFilterSkeleton()

    // endregion

    // region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logs one Firebase Analytics event, with a two-entry bundle, each time the fragment is
        // created. hostContext is set here, before any view exists.
        super.onCreate(savedInstanceState)
        hostContext = context

        val analyticsLogger = AnalyticsLogger.getInstance()

        val bundle = Bundle()
        bundle.putString("user_id", e_2.h0())
        bundle.putString("user_id,", e_2.I())
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("event_menu_people"), bundle)

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostContext = activity
        // Inflated with no parent, so the root's layout_ attributes are not resolved against a
        // container. The returned view is attached by the fragment manager.
        val inflatedView = inflater.inflate(R.layout.people_tab_fragment, null)
        rootView = WeakReference(inflatedView)

        skeletonLayout = rootView.get()!!.findViewById<View>(R.id.skeletonLayout) as ShimmerFrameLayout


        requireActivity().title = resources.getString(R.string.people_tab_title)


        horizontalLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        horizontalScrollViewLayout = rootView.get()!!.findViewById(R.id.horizontalScrollViewLayout)

        errorPeopleTextView = rootView.get()!!.findViewById(R.id.errorPeopleTextView)
        // The fragment's fields outlive its view, so the chip list is cleared before rebuilding.
        // Without this, returning from the back stack would add every chip a second time.
        horizontalFilterList.clear()
        if (updateFilterVisibility()) buildFilterList()
        // An unchecked cast of the same list instance, not a copy, so the adapter sees every later
        // change to horizontalFilterList.
        peopleFilterHorizontalAdapter = MultiTypeListAdapter(this, horizontalFilterList as ArrayList<Any?>)


        // This clear button belongs to the activity's search bar, not to this fragment's layout.
        clearSearch =
            (context as NavigationDrawerActivity?)?.searchViewLayout?.findViewById<View>(R.id.clearsearch) as ImageButton
        // 178 of 255 is about 70% opacity.
        clearSearch.background.alpha = 178

        clearButtonHorizontal = rootView.get()!!.findViewById(R.id.clearButton)
        clearButtonHorizontal.setTextColor(ThemeColors.getPrimaryTextColor())
        clearButtonHorizontal.setOnClickListener { clearAllFilters() }
        clearSearch.setOnClickListener { resetSearch() }

        horizontalFilterRecyclerView = rootView.get()!!.findViewById(R.id.peopleRecyclerView)

        horizontalFilterRecyclerView.layoutManager = horizontalLayoutManager
        horizontalFilterRecyclerView.adapter = peopleFilterHorizontalAdapter

        peopleListRecyclerView = rootView.get()!!.findViewById(R.id.recyclerview)

        linearLayoutManager =
            LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false)

        peopleListRecyclerView.layoutManager = linearLayoutManager
        peopleListRecyclerView.setHasFixedSize(true)
        adapterPeopleList = PeopleListAdapter(this, hostContext, peopleList)
        peopleViewModel = f(
            viewModelStore,
            RepositoryViewModelFactory("peopleTabRepository", 2)
        ).B(PeopleSearchViewModel::class.java)

        peopleFilterViewModel = f(
            viewModelStore,
            RepositoryViewModelFactory(
                "peopleFilterRepository",
                2
            )
        ).B(PeopleFilterViewModel::class.java)


        // Instance 0 is observed on the people search results; instance 1 is observed on the
        // filter values.
        val responseObserver = FilterLiveDataObserver(this, 0)
        val filterObserver = FilterLiveDataObserver(this, 1)

        // switchMap moves to the LiveData from getData for each new request and drops the previous
        // one, so only the latest request's results reach the observer. Observing with
        // viewLifecycleOwner detaches the observer when the view is destroyed, and a fresh one is
        // attached on the next onCreateView.
        peopleViewModel.resultLiveData.switchMap { input ->
            peopleViewModel.getData(input)
        }.observe(viewLifecycleOwner, responseObserver)

        peopleFilterViewModel.resultLiveData.switchMap { input ->
            peopleFilterViewModel.getData(input)
        }.observe(viewLifecycleOwner, filterObserver)

        peopleListRecyclerView.adapter = adapterPeopleList
        // resetPagination calls reset on this listener with !!, so it must be set before the
        // resetPagination call further down.
        peopleScrollListener = PeopleScrollListener(this, linearLayoutManager, 0)
        peopleListRecyclerView.addOnScrollListener(peopleScrollListener as EndlessScrollListener)

        adapterFilterList = AwardFilterCallback(this, filterList)
        peopleListRecyclerView.addOnScrollListener(peopleScrollListener as EndlessScrollListener)

        // The drawer's RecyclerView belongs to the activity. Setting its adapter and layout
        // manager here makes the drawer show this fragment's filterList.
        filtersDataRecyclerview = (context as NavigationDrawerActivity).filtersRecyclerView!!
        filterLinearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        filtersDataRecyclerview.layoutManager = filterLinearLayoutManager
        filtersDataRecyclerview.adapter = adapterFilterList
        filterScrollListener = PeopleScrollListener(this, filterLinearLayoutManager, 1)
        filtersDataRecyclerview.addOnScrollListener(filterScrollListener as EndlessScrollListener)

        noDataLayout = rootView.get()!!.findViewById(R.id.rLayoutNodataAvailable)
        noResultsTextView = rootView.get()!!.findViewById(R.id.noresultstextview)
        noResultsTextViewText = rootView.get()!!.findViewById(R.id.noresultstextviewText)

        // All drawer controls are read from the activity with !!, so the activity must have built
        // them before this view is created.
        filterCancelTextView = (context as NavigationDrawerActivity).filterCancelTextView!!
        editTextFilterSearch = (context as NavigationDrawerActivity).searchFilterEditText!!
        filterLoadingLayout = (context as NavigationDrawerActivity).filterLoadingLayout!!
        drawerSearchLayout = (context as NavigationDrawerActivity).searchLayout!!
        errorFilterTextView = (context as NavigationDrawerActivity).errorFilterTextView!!
        clearFilterSearch = (context as NavigationDrawerActivity).clearFilterButton!!
        closeDrawer = (context as NavigationDrawerActivity).closeDrawerButton!!
        progressFilterLoading = (context as NavigationDrawerActivity).filterLoadingProgress!!
        searchEditTextPeopleTab =
            (context as NavigationDrawerActivity?)?.searchViewLayout?.findViewById<View>(R.id.searchEditTextPeopleTab) as EditText
        cancelBtn =
            (context as NavigationDrawerActivity?)?.searchViewLayout?.findViewById<View>(R.id.cancelBtn) as TextView
        // The Cancel button in the search bar resets the drawer's filter search field and hides
        // the keyboard of the people search field.
        cancelBtn.setOnClickListener {
            resetSearchField()
            MyUtility.hideKeyboard(searchEditTextPeopleTab)
        }


        skeletonLayoutFilter = (context as NavigationDrawerActivity).skeletonLayout!!

        // The same colour is applied to all three tint lists, so the bar looks the same whether it
        // is drawn as determinate or indeterminate.
        val brandColors = ColorStateList.valueOf(e_2.g())
        progressFilterLoading.progressTintList = brandColors
        progressFilterLoading.backgroundTintList = brandColors
        progressFilterLoading.indeterminateTintList = brandColors
        progressFilterLoading.isIndeterminate = true


        showSkeletonLoader()


        // Runs after the drawer views are assigned above, since it writes to editTextFilterSearch,
        // filterCancelTextView and clearFilterSearch.
        resetSearchField()
        refreshLayout = rootView.get()!!
            .findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout
        refreshLayout.setOnRefreshListener(FragmentActionListener(this, 11))


        // Starts the first load. It must come after the scroll listener, errorPeopleTextView and
        // the search field are set. textWatcher is attached only afterwards, so this first load is
        // started here and not by the watcher.
        resetPagination()
        textWatcher = SearchTextWatcher(this, 1)

        // Focusing the people search field enters filter mode through requestSearchFocus.
        searchEditTextPeopleTab.setOnFocusChangeListener { _, focus ->
            if (focus) {
                requestSearchFocus()
            }
        }

        editTextFilterSearch.addTextChangedListener(SearchTextWatcher(this, 0).also { filterTextWatcher = it })

        // Clearing the drawer's search text also schedules a people-list reload, with
        // showErrorOnEmpty set to false.
        clearFilterSearch.setOnClickListener {
            editTextFilterSearch.setText("")
            scheduleLoad(false)
        }
        filterCancelTextView.setOnClickListener { resetFilterSearch(false) }
        closeDrawer.setOnClickListener { (context as NavigationDrawerActivity).closeRightDrawer() }


        // Index 2 of compoundDrawables is the right-hand drawable. Example: if right is 1000 and
        // the icon is 48 wide, a lift with rawX at 952 or more clears the text. Returning false
        // lets the EditText still handle the touch for focus and the cursor.
        editTextFilterSearch.setOnTouchListener { _, event ->
            val clearIcon = editTextFilterSearch.compoundDrawables[2]
            if (event.action == MotionEvent.ACTION_UP && clearIcon != null &&
                event.rawX >= editTextFilterSearch.right - clearIcon.bounds.width()
            ) {
                editTextFilterSearch.setText("")
            }
            false
        }
        searchEditTextPeopleTab.addTextChangedListener(textWatcher)

        // Every bus event goes to a FunctionConsumer that wraps a SwitchCallback on this fragment.
        // The Disposable is kept so onDestroyView can end the subscription.
        @Suppress("UNCHECKED_CAST")
        val localFeedbackPublisher = EventBus.getInstance().subject as PublishSubject<Any>
        val safeSubscribe = localFeedbackPublisher
        val actionObserver = SwitchCallback(this, 20)

        feedbackSubscription = safeSubscribe.subscribe(FunctionConsumer(22, actionObserver))


        return inflatedView
    }


    // endregion

    // region Search Handling

    override fun onDestroy() {
        val context = hostContext
        val baseUrl = e_2.e()
        // Hides the activity's shared search bar so it does not stay visible on the next screen.
        if (context != null) {
            (context as Home_BaseActivity).searchViewLayout?.visibility = View.GONE
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The drawer's EditText belongs to the activity and outlives this view, so a watcher left
        // on it would keep calling into this fragment.
        filterTextWatcher?.let { editTextFilterSearch.removeTextChangedListener(it) }
        filterTextWatcher = null
        if (searchEditTextPeopleTab != null) {
            // textWatcher is removed before resetSearch, so resetSearch's setText("") does not
            // reach it.
            searchEditTextPeopleTab.removeTextChangedListener(textWatcher)
            resetSearch()
        }

        feedbackSubscription?.dispose()
        feedbackSubscription = null
        super.onDestroyView()

    }

    /**
     * Called when the fragment is hidden or shown. On hide, the typed text is saved and the field
     * is emptied. Example: "ann" is typed, the user switches tabs, and savedSearchText becomes
     * "ann" while the field is blank. On return, the field shows "ann" again and the cancel and
     * clear buttons reappear.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            MyUtility.hideKeyboard(searchEditTextPeopleTab)
            savedSearchText = searchEditTextPeopleTab.text.toString()
            searchEditTextPeopleTab.setText("")
            cancelBtn.visibility = View.INVISIBLE
            (context as NavigationDrawerActivity?)?.setSearchFocus(false)
            clearSearch.visibility = View.GONE
        } else {
            updateActivityUi(true)

            if (MyUtility.isNonEmptyString(savedSearchText)) {
                searchEditTextPeopleTab.setText(savedSearchText)
                cancelBtn.visibility = View.VISIBLE
                clearSearch.visibility = View.VISIBLE
            }

            // If filter mode was on when the fragment was hidden, it is restored along with the
            // focus and keyboard.
            if (isFilterMode) {
                requestSearchFocus()
            }
        }
    }

    override fun onPause() {
        // Drops any pending debounced load. The cancelled timer is not reused, because the next
        // scheduleLoad creates a new one.
        debounceTimer.cancel()
        super.onPause()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onHiddenChanged is not called when the fragment is first added, so the show branch is
        // run here by hand to restore the search bar state.
        onHiddenChanged(false)

    }

    /**
     * Shows the refresh spinner, jumps to the top, and restarts paging. resetPagination then
     * schedules the load.
     */
    override fun refeshScreen() {
        refreshLayout.setRefreshing(true)
        peopleListRecyclerView.scrollToPosition(0)
        resetPagination()
    }

    /**
     * forceRefresh ends up true if showErrorOnEmpty is true, or if the search box holds text.
     * Example: (false, "bob") gives true, (false, "") gives false, and (true, "") gives true. The
     * task receives showErrorOnEmpty itself and runs on the Timer's background thread, not on the
     * main thread.
     */
    fun scheduleLoad(showErrorOnEmpty: Boolean = false) {
        errorPeopleTextView.visibility = View.GONE
        forceRefresh = showErrorOnEmpty
        if (!showErrorOnEmpty && MyUtility.isNonEmptyString(
                searchEditTextPeopleTab.text.toString()
            )
        ) {
            forceRefresh = true
        }
        isSearchActive = false
        debounceTimer.cancel()
        debounceTimer = Timer()
        debounceTimer.schedule(PeopleRefreshTimerTask(this, showErrorOnEmpty, 1), debounceDelayMs)
    }

    /**
     * Marks a full reload and resets the endless-scroll listener so it counts pages from the start
     * again. It needs onCreateView to have set peopleScrollListener, because of the !!.
     */
    fun resetPagination() {
        isRefreshing = true
        isReloadPending = true
        peopleScrollListener!!.reset()
        needsReload = true
        pageToken = "0"
        scheduleLoad(false)
    }

    /**
     * Enters filter mode, focuses the people search field, toggles the keyboard, then refreshes
     * according to the chip state.
     */
    fun requestSearchFocus() {
        isFilterMode = true
        searchEditTextPeopleTab.requestFocus()
        MyUtility.toggleKeyboard()
        refreshFilters()


    }

    /**
     * Example: in filter mode with every chip unselected, PeopleDataLoader runs and the list is
     * left as it is. With one chip selected, or when not in filter mode, the list is cleared and a
     * reload is scheduled.
     */
    fun refreshFilters() {
        if (isFilterMode) {
            val hasSelectedFilter = horizontalFilterList.any { it.selected }
            if (!hasSelectedFilter) {
                PeopleDataLoader(this, 1).execute()
                return
            }
        }
        clearPeopleList()
        scheduleLoad(false)

    }


    fun showSkeletonLoader() {
        if (skeletonLayout != null) {
            // Only touch the shimmer while the fragment is attached
            if (isAdded) {
                skeletonLayout!!.apply {
                    visibility = View.VISIBLE

                    // Start the shimmer effect
                    startShimmer()
                }

            }
        }
    }

    fun hideSkeletonLoader() {
        if (skeletonLayout != null) {
            if (isAdded) {
                skeletonLayout!!.visibility = View.GONE
                skeletonLayout!!.stopShimmer()

            }
        }
    }

    /**
     * skeletonLayoutFilter is lateinit and has no null check, so this needs onCreateView to have
     * run.
     */
    fun hideFilterSkeleton() {
        if (isAdded) {

            skeletonLayoutFilter.visibility = View.GONE
            skeletonLayoutFilter.stopShimmer()
        }
    }

    /**
     * The skeleton stands in for the list while it is empty and the next load is pending.
     */
    fun clearPeopleList() {
        showSkeletonLoader()
        peopleList.clear()
        adapterPeopleList.notifyDataSetChanged()
    }

    /**
     * Rebuilds the chips from scratch, so each chip returns to its unselected default, then
     * empties appliedFilters and the drawer search text.
     */
    fun clearAllFilters() {
        pageToken = "0"
        needsReload = true
        pageNumber = PeopleTabFragment.DEFAULT_POSITION
        horizontalFilterList.clear()
        if (updateFilterVisibility()) buildFilterList()

        peopleFilterHorizontalAdapter.notifyDataSetChanged()
        view?.findViewById<CustomTextView_Semibold>(R.id.clearButton)!!.visibility = View.GONE
        appliedFilters.clear()
        editTextFilterSearch.text.clear()
        // Example: search text "  jo " trims to "jo" (length 2), so refreshFilters decides what to
        // do. "john" (length 4) instead clears the list and reloads it with the typed search.
        if (searchEditTextPeopleTab.text.toString().trim().length < 3) {
            refreshFilters()
        } else {
            clearPeopleList()
            scheduleLoad(false)
        }
    }

    /**
     * The strip is shown when the preference "isCategoryDisplayOn" is true or any of the four e_2
     * checks is true. The result tells the caller whether to build the chips. When it is false,
     * the strip stays hidden and the chip list stays empty.
     */
    fun updateFilterVisibility(): Boolean {
        val columnVisible =
            PrefsHolder.prefs.getBoolean("isCategoryDisplayOn", false)
        if (!columnVisible &&
            !e_2.X() &&
            !e_2.V() &&
            !e_2.W() &&
            !e_2.e0()
        ) {
            horizontalScrollViewLayout.visibility = View.GONE
            return false
        }
        horizontalScrollViewLayout.visibility = View.VISIBLE
        return true
    }

    /**
     * Adds chips in a fixed order: department, location, category, segment, job title, expertise.
     * Each FilterModel is built as label, selected, action, target, two empty strings, title,
     * type. Each lateinit default chip is assigned only when its chip is added, and applyFilter
     * restores the defaults by type.
     */
    fun buildFilterList() {

        // associate department filter
        if (e_2.X()) {
            val departmentTitle = requireContext().getString(R.string.peopleFilter_department)
            departmentFilter = FilterModel(
                departmentTitle, false, "searchDepartment", "peopledataserver",
                "", "", departmentTitle, "department"
            )
            horizontalFilterList.add(departmentFilter)
        }

        // associate location filter
        if (e_2.V() ||
            e_2.W() ||
            e_2.e0()) {

            val locationTitle = requireContext().getString(R.string.peopleFilter_locations)
            locationFilter = FilterModel(
                locationTitle, false, "searchLocation", "peopledataserver",
                "", "", locationTitle, "location"
            )
            horizontalFilterList.add(locationFilter)
        }

        // add the people category filter if it is supported
        val categoryVisible =
            PrefsHolder.prefs.getBoolean("isCategoryDisplayOn", false)
        // The category chip's label and title pass through orEmpty, so a null becomes an empty
        // string.
        if (categoryVisible && v.H(a0_2.R()) && v.H(a0_2.Q())) {
            categoryFilter = FilterModel(
                a0_2.R().orEmpty(), false, "search", "PeopleCategoryDataServer",
                "", "", a0_2.Q().orEmpty(), "category"
            )
            horizontalFilterList.add(categoryFilter)
        }

        // associate segment filter
        if (e_2.r().c0() &&
            v.H(e_2.r().J()) && v.H(e_2.r().K())
        ) {
            val segmentValue = e_2.r().J()
            val segmentName = e_2.r().K()
            segmentFilter = FilterModel(
                segmentValue, false, "segment", "nothing",
                "", "", segmentName, "segment"
            )
            horizontalFilterList.add(segmentFilter)
        }

        // associate job title filter
        if (BaseApplication.instance
                .getSharedPreferences("NextPageTokenPopular", 0)
                .getBoolean("isTitleDisplayOn", true)
        ) {
            val jobTitle = requireContext().getString(R.string.peopleFilter_job_title)
            jobTitleFilter = FilterModel(
                jobTitle, false, "searchTitle", "peopledataserver",
                "", "", jobTitle, "title"
            )
            horizontalFilterList.add(jobTitleFilter)
        }

        // associate expertise filter
        val context = context
        // The expertise chip is added whenever the fragment has a context.
        if (context != null) {
            val expertise = context.getString(R.string.profile_expertise)
            expertiseFilter = FilterModel(
                expertise, false, "search", "ExpertiseDataServer",
                "", "", expertise, "expertises"
            )
            horizontalFilterList.add(expertiseFilter)
        }

        (context as LifecycleOwner).lifecycleScope.launch {
            updateFilterVisibility()
        }

        updateFilterVisibility()
    }


    companion object {
        /**
         * The first page and the first chip position.
         */
        const val DEFAULT_POSITION: Int = 0
        /** The image loader of all people tabs, built by the first. */
        private var shared: Picasso? = null
    }

    /**
     * A non-empty id that is not the segment's J() value selects that value. An empty id, such as
     * an "all" row, or the J() value itself resets the chip. Either way, paging restarts and the
     * list is reloaded. When the fragment has no view, both branches are skipped but the reload
     * still happens.
     */
    fun applyFilter(filterData: FilterOption) {
        val clearButton = view?.findViewById<CustomTextView_Semibold>(R.id.clearButton)
        if (clearButton != null) {
            val isFilterEmpty = filterData.id.isEmpty()

            // Example: the location chip is at position 2 and {name "Berlin", id "b7"} is picked.
            // appliedFilters["location"] becomes a selected "Berlin" option. Chip 2 becomes
            // "Berlin", selected, with id "b7" and the old action, target, title and type.
            if (!isFilterEmpty && !filterData.id.equals(e_2.r().J(), ignoreCase = true)) {
                editTextFilterSearch.text.clear()
                val oldFilter = horizontalFilterList[selectedFilterPosition!!]
                val newSelectedFilter = FilterOption().apply {
                    name = filterData.name
                    id = filterData.id
                    isSelected = true
                    // A value whose name equals the segment's J() value is stored as not selected.
                    if (filterData.name.equals(e_2.r().J(), ignoreCase = true)) {
                        isSelected = false
                    }
                }
                appliedFilters[oldFilter.type] = newSelectedFilter

                // Replace the old filter with the new one at the selected position
                horizontalFilterList[selectedFilterPosition!!] = FilterModel(
                    filterData.name,
                    newSelectedFilter.isSelected,
                    oldFilter.action,
                    oldFilter.target,
                    "",
                    filterData.id,
                    oldFilter.title,
                    oldFilter.type
                )


                // Notify the adapter of the change
                peopleFilterHorizontalAdapter.notifyDataSetChanged()

                // Show the clear button
                view?.findViewById<CustomTextView_Semibold>(R.id.clearButton)!!.visibility = View.VISIBLE
                (context as? NavigationDrawerActivity)?.closeRightDrawer()

                MyUtility.hideKeyboard(editTextFilterSearch)
            } else {
                editTextFilterSearch.text.clear()
                val selectedFilter = horizontalFilterList[selectedFilterPosition ?: DEFAULT_POSITION]

                // Chips whose action is "getFieldValues" are reset in place. All other chip types
                // are replaced with the default chip that buildFilterList saved for that type.
                if (selectedFilter.action == "getFieldValues") {
                    selectedFilter.selected = false
                    selectedFilter.label = selectedFilter.title  // Reset label
                    horizontalFilterList[selectedFilterPosition ?: DEFAULT_POSITION] = selectedFilter
                } else {
                    when (selectedFilter.type) {
                        "expertises" -> horizontalFilterList[selectedFilterPosition ?: DEFAULT_POSITION] = expertiseFilter
                        "category" -> horizontalFilterList[selectedFilterPosition ?: DEFAULT_POSITION] = categoryFilter
                        "title" -> horizontalFilterList[selectedFilterPosition ?: DEFAULT_POSITION] = jobTitleFilter
                        "department" -> horizontalFilterList[selectedFilterPosition ?: DEFAULT_POSITION] = departmentFilter
                        "location" -> horizontalFilterList[selectedFilterPosition ?: DEFAULT_POSITION] = locationFilter
                        "segment" -> horizontalFilterList[selectedFilterPosition ?: DEFAULT_POSITION] = segmentFilter

                    }
                }

                // Notify the adapter of the change
                peopleFilterHorizontalAdapter.notifyDataSetChanged()

                // Check if all filters are unselected and update the visibility of the clear button
                val hasAnySelectedFilter = horizontalFilterList.any { it.selected }
                // If this was the last selected chip, everything is reset. The remove below may
                // then find the map already empty, and removing a missing key does nothing.
                if (!hasAnySelectedFilter) {
                    clearAllFilters() // This clears filters and updates visibility of the clear button
                }
                appliedFilters.remove(selectedFilter.type)


                // Hide the keyboard
                (context as? NavigationDrawerActivity)?.closeRightDrawer()
                MyUtility.hideKeyboard(editTextFilterSearch)
            }
        }
        // Both branches end here. The list restarts from page 0 behind the skeleton.
        pageToken = ""
        horizontalPageNumber = PeopleTabFragment.DEFAULT_POSITION
        pageNumber = PeopleTabFragment.DEFAULT_POSITION
        needsReload = true
        clearPeopleList()
        scheduleLoad(forceRefresh)
    }

    /**
     * Example: K() of "country" matches "Country" with case ignored, so the row uses the countries
     * string. A name such as "Region" is put into the template unchanged.
     */
    fun getAllFilterLabel(): String =
        when {
            e_2.r().K().equals("Company", ignoreCase = true) ->
                getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_companies))
            e_2.r().K().equals("Division", ignoreCase = true) ->
                getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_divisions))
            e_2.r().K().equals("Country", ignoreCase = true) ->
                getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_countries))
            e_2.r().K().equals("Department", ignoreCase = true) ->
                getString(R.string.peopleFilter_all_filter, getString(R.string.peopleFilter_department))
            else -> {
                getString(R.string.peopleFilter_all_filter, e_2.r().K())
            }
        }


    /**
     * Leaves filter mode and clears the text only when it is not already empty. Because
     * isFilterMode is now false, refreshFilters always clears the list and schedules a reload.
     */
    fun resetSearch() {
        forceRefresh = false
        isFilterMode = false
        isSearchActive = false
        MyUtility.hideKeyboard(searchEditTextPeopleTab)
        if (searchEditTextPeopleTab.text.toString() != "") {
            searchEditTextPeopleTab.setText("")
        }
        searchEditTextPeopleTab.clearFocus()
        refreshFilters()


    }

    /**
     * Focus is turned off while the text is cleared and turned back on in a posted runnable, so
     * the field cannot take focus until the current main-thread message has finished.
     */
    fun resetSearchField() {
        editTextFilterSearch.isFocusableInTouchMode = false
        editTextFilterSearch.isFocusable = false
        editTextFilterSearch.setText(null)
        filterCancelTextView.visibility = View.GONE
        clearFilterSearch.visibility = View.GONE
        editTextFilterSearch.post {
            editTextFilterSearch.isFocusableInTouchMode = true
            editTextFilterSearch.isFocusable = true
        }
    }

    /**
     * With false, the drawer restarts at page 0 with an empty list and the shimmer. With true, the
     * page and the rows already loaded are kept. The request always sends an empty query, the
     * current page, selectedFilter and 16 per page. selectedFilter must have been assigned first,
     * because it is lateinit.
     */
    fun resetFilterSearch(showLoader: Boolean) {
        filterLoadingLayout.visibility = View.GONE
        errorFilterTextView.visibility = View.GONE
        filterCancelTextView.visibility = View.GONE
        drawerSearchLayout.visibility = View.VISIBLE
        MyUtility.hideKeyboard(editTextFilterSearch)
        if (!showLoader) {
            pageNumber = DEFAULT_POSITION
            filterScrollListener?.reset()
            filterList.clear()
            adapterFilterList.notifyDataSetChanged()
            needsReload = true
            if (isAdded) {
                skeletonLayoutFilter.visibility = View.VISIBLE
                skeletonLayoutFilter.startShimmer()
            }
        }
        peopleFilterViewModel.fetchPeopleWithFilter("", pageNumber, selectedFilter, pageSize)
        val analyticsLogger = AnalyticsLogger.getInstance()
        // Logs the filter tap with the chosen chip's label.
        analytics2.AnalyticsLogger.logFilterPeopleTap(selectedFilter.label)
    }

    // endregion

    fun addFilterFromEvent(item: CodedResponse, isClicked: Boolean) {
        // Only when the event carries no search term
        val termValue = item.headers["term"] as String?
        if (!MyUtility.isNonEmptyString(termValue)) {
            val filterModel = FilterOption()
            filterModel.isSelected = isClicked

            // Handle different action types and add to filter list based on checks

            if (item.headers["action"].toString().lowercase(Locale.ROOT).contains("department")) {
                filterModel.name = requireContext().getString(R.string.peopleFilter_all_filter, requireContext().getString(R.string.peopleFilter_department)
                )
                filterModel.id = ""
                filterList.add(filterModel)
            }
            else if (item.headers["action"].toString().lowercase(Locale.ROOT).contains("location")) {
                filterModel.name = requireContext().getString(R.string.peopleFilter_all_filter, requireContext().getString(R.string.peopleFilter_locations)
                )
                filterModel.id = ""
                filterList.add(filterModel)
            } else if (item.headers["target"].toString().contains("PeopleCategoryDataServer")) {
                filterModel.name = requireContext().getString(R.string.peopleFilter_all_filter, a0_2.Q())
                filterModel.id = ""
                filterList.add(filterModel)
            } else if (item.headers["action"].toString().lowercase(Locale.ROOT).contains("segment")) {
                // Unlike the other rows, the segment row's id is its label rather than an empty
                // string.
                filterModel.name = getAllFilterLabel()
                filterModel.id = filterModel.name
                filterList.add(filterModel)
            } else if (item.headers["action"].toString().lowercase(Locale.ROOT).contains("title")) {
                filterModel.name = requireContext().getString(R.string.peopleFilter_all_filter, requireContext().getString(
                    R.string.peopleFilter_job_title))
                filterModel.id = ""
                filterList.add(filterModel)

            } else if (item.headers["action"].toString().lowercase(Locale.ROOT).contains("search")) {
                filterModel.name = requireContext().getString(R.string.peopleFilter_all_filter, requireContext().getString(R.string.profile_expertise))
                filterModel.id = ""
                filterList.add(filterModel)
            }
            else if (item.headers["action"].toString().contains("getFieldValues")) {
                // The "filterData" header must hold a FilterModel, because the cast fails
                // otherwise. The row is named from that model's title.
                val filterDataModel = item.headers["filterData"] as FilterModel
                val fieldName = filterDataModel.title
                val context = context
                if (context != null) {
                    filterModel.name = context.getString(R.string.peopleFilter_all_filter, fieldName)
                    filterModel.id = ""
                    filterList.add(filterModel)
                }
            }
        }
    }


}
