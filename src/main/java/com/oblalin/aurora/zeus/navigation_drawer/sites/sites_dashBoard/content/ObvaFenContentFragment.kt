/*
 * Shows a site's content list under a row of content-type tabs, plus a filter drawer, and turns
 * tab and filter choices into a query for the content view model. Taps arrive in onItemClick. A
 * content-type tab builds its filter-category list and goes through selectTab, which resets the
 * filter state and calls loadContent. A filter category goes through loadSubFilters and
 * onTabSelected, which fill the drawer list locally or ask the filter view model to search authors
 * or page categories. Paging flags and the current content type sit in the companion object and
 * outlive the view, and onViewCreated must bind the drawer views before any drawer method runs.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.v2_2
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.search.d_2
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.ui.EndlessScrollListener
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.adapters.ListingAdapter
import app.ui.ViewUtils
import app.ui.AppUtils
import app.context.BaseApplication
import app.dispatch3.SwitchRunnable
import theme.ThemeColors
import tabs.ContentTabAdapter
import observers.ForwardingObserver as ObserverAdapter
import refresh.RefreshListener
import androidx.lifecycle.lifecycleScope
import scopes.ViewModelScopes
import sitecontent.ActivityListViewModel
import sitecontent.ContentFetchTask
import sitecontent.ContentObserverCallback
import sitecontent.ContentScrollListener
import sitecontent.FilterClickListener
import sitecontent.FilterOptions
import sitecontent.FilterResultCollector
import sitecontent.FilterScrollListener
import sitecontent.FragmentLazyInitializer
import sitecontent.SearchResultCollector
import sitecontent.TabClickCallback
import filters.FilterViewModel
import model.FilterItem
import model.ContentQuery
import media.ContentItem
import kotlinx.coroutines.Dispatchers
import okio.v
import databinding.FragmentSiteDashboardContentBinding

/**
 * The fragment is also the click listener for content rows and filter rows. Both kinds of rows
 * reach onItemClick and are told apart there by runtime type.
 */
class ObvaFenContentFragment : BaseFragment(), IRecyclerViewClickListener<Any> {

    /**
     * The three lazies use FragmentLazyInitializer with indexes 2, 1 and 0. Each value is produced
     * only on first read, through the typed getters below, which cast them to the drawer activity,
     * the content view model and the filter view model.
     */
    val drawerActivityLazy = lazy(FragmentLazyInitializer(this, 2))
    val siteContentViewModelLazy = lazy(FragmentLazyInitializer(this, 1))
    val filterViewModelLazy = lazy(FragmentLazyInitializer(this, 0))

    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException. onViewCreated and every later method rely on it.
     */
    lateinit var mBinding: FragmentSiteDashboardContentBinding
    /**
     * onTabSelected sets this to "Author" or "Page category", and clearAllFilterLists sets it to
     * null. resetAndSearch searches authors only for "Author". Any other value, null included,
     * sends the typed text to the page-category search.
     */
    var currentTabType: String? = null
    /**
     * Set to true by resetAndSearch when a typed search starts, and to false when a searchable
     * drawer tab is opened. showNoSearchResults keeps lastSearchText only while this is true.
     */
    var isFiltering: Boolean = false

    /**
     * Companion fields belong to the class, not to an instance. A recreated fragment therefore
     * starts with whatever the previous one left in them, except contentType, which onDestroyView
     * puts back to "AllData".
     */
    companion object {
        /**
         * resetAndSearch resets this to 0. It is passed as the author-search offset and as the
         * limit of the page-category query.
         */
        var offset: Int = 0
        /**
         * Reset to false whenever a new drawer search, tab selection or content-type switch
         * begins, so no earlier paging state carries over.
         */
        var hasMore: Boolean = false
        var isLoading: Boolean = false
        var hasPages: Boolean = false
        var hasEvents: Boolean = false
        var hasAlbums: Boolean = false
        /**
         * Chooses the query branch in loadContent. It starts as "AllData", resetFilters and
         * onDestroyView return it there, and selectTab sets it to the chosen tab type. Only the
         * "albumFilter", "eventFilter" and "pageFilter" branches copy activeFilters into the
         * query. For example, selecting the "Events" tab sets "Events", so eventQuery is used
         * without any filters.
         */
        var contentType = "AllData"


        /**
         * Starts a fresh drawer search for typed text. Offset and hasMore are reset first so the
         * search begins at the first result. For example, typing "ann" while the Author tab is
         * open calls searchAuthors(0, "ann").
         */
        fun resetAndSearch(contentFragment: ObvaFenContentFragment, text: String) {

            offset = 0
            hasMore = false
            contentFragment.isFiltering = true
            if (contentFragment.currentTabType == "Author") {
                contentFragment.filterViewModel.searchAuthors(offset, text)
            } else {
                contentFragment.filterViewModel.searchPageCategories(
                    ObvaFenBaseFragment.siteid_atDashboard, ContentQuery(
                        limit = offset, isSiteFilter = true, searchString = text
                    )
                )
            }

            // The text is recorded only after the request has been issued. showNoSearchResults
            // later keeps or drops it depending on isFiltering.
            contentFragment.lastSearchText = text
        }

        /**
         * Reacts only to a Throwable whose message is exactly "ERROR_INTERNETCONNECTION", the same
         * string showNetworkError builds. Any other error leaves the drawer as it is.
         */
        fun showConnectionError(contentFragment: ObvaFenContentFragment, it: Throwable) {
            if (it.message == "ERROR_INTERNETCONNECTION") {

                // The error string needs an activity. If the fragment is detached, nothing in the
                // drawer changes.
                contentFragment.activity?.let { activity ->
                    contentFragment.hideSkeleton()
                    ViewUtils.hideView(contentFragment.filterLoadingLayout)
                    ViewUtils.hideView(contentFragment.filtersDataRecyclerview)
                    ViewUtils.showView(contentFragment.errorFilterTextView)
                    contentFragment.errorFilterTextView.text =
                        activity.getString(R.string.internet_fail_pull_down)
                }

            }
        }


        /**
         * Puts the drawer into its loading state: loader shown, list and error text hidden.
         * showFiltersList does the reverse.
         */
        fun showFilterResultsView(contentFragment: ObvaFenContentFragment) {
            ViewUtils.showView(contentFragment.filterLoadingLayout)
            ViewUtils.hideView(contentFragment.filtersDataRecyclerview)
            ViewUtils.hideView(contentFragment.errorFilterTextView)
        }

    }

    /**
     * Hides the clear button and empties the field. Clearing the Editable notifies every
     * registered TextWatcher, including the one attached in onViewCreated.
     */
    fun clearSearchInput() {
        clearFilterSearch.let { ViewUtils.hideView(it) }

        editTextFilterSearch.text.clear()
    }

    /**
     * These drawer views belong to NavigationDrawerActivity, not to this fragment's layout.
     * onViewCreated copies them over, force-unwrapping four of them, so a null there throws
     * NullPointerException.
     */
    lateinit var filterCancelTextView: TextView
    lateinit var drawerSearchLayout: RelativeLayout
    lateinit var filterLoadingLayout: RelativeLayout
    lateinit var filtersDataRecyclerview: RecyclerView
    lateinit var errorFilterTextView: TextView
    lateinit var skeletonLayout: ShimmerFrameLayout
    lateinit var editTextFilterSearch: EditText
    lateinit var clearFilterSearch: ImageButton

    /**
     * Created in onViewCreated over the filterItems list object that exists at that moment.
     * Because filterItems can later be replaced by a new list, new content reaches the adapter
     * only through updateFilters in onTabSelected.
     */
    var filterAdapter: ListingAdapter? = null
    lateinit var filterLinearLayoutManager: LinearLayoutManager


    /**
     * setupScrollListener replaces this reference and registers the new listener on the drawer
     * list.
     */
    var endlessScrollListener: FilterScrollListener? = null

    /**
     * Kept so onDestroyView can detach the watcher from the activity-owned EditText. That EditText
     * outlives this fragment's view, so without removal it would keep calling into a fragment
     * whose view is gone.
     */
    private var searchTextWatcher: TextWatcher? = null

    /**
     * Filter key to value. loadContent reads only "authoredBy", "publishStartDateSpan", "filter",
     * "contentSubType" and "category", depending on the query branch, and ignores other keys.
     * clearAllFilterLists empties it.
     */
    val activeFilters = HashMap<String, String?>()


    /**
     * Both are set back to null by selectTab and resetFilters.
     */
    var selectedTab: FilterItem? = null
    var pendingTab: FilterItem? = null


    /**
     * The last tab type chosen in selectTab. It starts as "Pages".
     */
    var selectedTabType: String = "Pages"

    /**
     * Last text sent by resetAndSearch. showNoSearchResults blanks it when no typed search is
     * active.
     */
    var lastSearchText: String = ""


    /**
     * The list the drawer currently shows. onTabSelected and the fallback branch of onItemClick
     * replace it, and clearAllFilterLists empties it in place.
     */
    var filterItems = arrayListOf<FilterItem?>()

    /**
     * Holds the last tab list given to selectTab.
     */
    var allFilters = arrayListOf<FilterItem?>()


    /**
     * Cache for the Page type options. loadSubFilters rebuilds it only while it is empty, so
     * reopening the category reuses the same items and their selection state.
     */
    var pageTypeFilters = arrayListOf<FilterItem?>()


    /**
     * Declared with val and filled by the page-category search. onTabSelected clears it before
     * each new initial request.
     */
    val pageCategoryFilters = arrayListOf<FilterItem?>()


    /**
     * Cache for the Published options, built and reused the same way as pageTypeFilters.
     */
    var publishedFilters = arrayListOf<FilterItem?>()


    /**
     * Cache for the Event date options, built and reused the same way as pageTypeFilters.
     */
    var eventDateFilters = arrayListOf<FilterItem?>()


    /**
     * Declared with val and filled by the author search. onTabSelected clears it before the
     * initial request.
     */
    val authorFilters = arrayListOf<FilterItem?>()


    /**
     * These getters cast the lazy values on every read. If an initializer returns a different
     * type, the first access throws ClassCastException.
     */
    val filterViewModel get() = filterViewModelLazy.value as FilterViewModel

    val siteContentViewModel get() = siteContentViewModelLazy.value as ActivityListViewModel
    val navigationDrawerActivity get() = drawerActivityLazy.value as NavigationDrawerActivity

    /**
     * Takes focus from the search field and empties it, hides the cancel and clear buttons, then
     * posts SwitchRunnable(this, 20). The post means it runs on a later pass of the UI thread,
     * after the current event has finished.
     */
    fun hideKeyboard() {
        editTextFilterSearch.isFocusableInTouchMode = false
        editTextFilterSearch.isFocusable = false
        editTextFilterSearch.text = null
        ViewUtils.hideView(filterCancelTextView)
        ViewUtils.hideView(clearFilterSearch)
        // Posting through the view queues the runnable on that view's handler instead of running
        // it inline.
        editTextFilterSearch.post(SwitchRunnable(this, 20))
    }

    /**
     * Shows the no-results message in the drawer in place of the list and loader, then stops the
     * skeleton.
     */
    fun showNoSearchResults(searchText: String) {
        ViewUtils.hideView(filterLoadingLayout)
        ViewUtils.hideView(filtersDataRecyclerview)
        ViewUtils.showView(errorFilterTextView)

        // The search text is escaped so it is shown as typed and not read as markup
        val safeSearchText = TextUtils.htmlEncode(searchText)

        // Html.fromHtml with a mode flag exists from API 24 (N). Older devices use the
        // one-argument form. In both cases the escaped text is bold after the localized prefix, so
        // "a<b" is shown literally as "a<b" in bold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            errorFilterTextView.text =
                Html.fromHtml(
                    getString(R.string.peopleSearch_no_results_for) + " <b>" + safeSearchText + "</b>",
                    Html.FROM_HTML_MODE_LEGACY
                )
        } else {
            errorFilterTextView.text =
                Html.fromHtml(getString(R.string.peopleSearch_no_results_for) + " <b>" + safeSearchText + "</b>")
        }
        hideSkeleton()

        // The drawer data list is emptied. lastSearchText survives only while a typed search is
        // active, when it still holds the text resetAndSearch stored.
        filterItems.clear()
        if (!isFiltering) {
            lastSearchText = ""
        }
    }

    /**
     * The isAdded guard keeps a detached fragment from stopping the shared shimmer view.
     * showConnectionError and showNoSearchResults both go through here.
     */
    fun hideSkeleton() {
        if (isAdded) {
            ViewUtils.hideView(skeletonLayout)
            skeletonLayout.stopShimmer()
        }
    }

    /**
     * Titles and opens the drawer at the END edge, then fills it by tab type. Author and Page
     * category lists come from the filter view model: the search bar is shown, the list hidden and
     * the skeleton started until results arrive. Every other type shows the list passed in, with
     * the search bar hidden.
     */
    fun onTabSelected(holder: FilterItem, filterItems: ArrayList<FilterItem?>) {
        navigationDrawerActivity?.filterTitleTextView?.text = holder.getLabel()
        navigationDrawerActivity?.drawerLayout?.openDrawer(GravityCompat.END)

        when (holder.getTabType()) {
            "Author" -> {
                ViewUtils.showView(drawerSearchLayout)
                ViewUtils.hideView(filtersDataRecyclerview)
                showSkeleton()
                hasMore = false
                currentTabType = "Author"
                isFiltering = false
                authorFilters.clear()
                // The first author request uses -1 and an empty search string. Typed searches go
                // through resetAndSearch instead.
                filterViewModel.searchAuthors(-1, "")
            }

            "Page category" -> {
                ViewUtils.showView(drawerSearchLayout)
                ViewUtils.hideView(filtersDataRecyclerview)
                showSkeleton()
                hasMore = false
                currentTabType = "Page category"
                isFiltering = false
                pageCategoryFilters.clear()
                // The query's limit takes the shared offset as it stands at this moment. Only
                // resetAndSearch sets offset, to 0.
                filterViewModel.searchPageCategories(
                    ObvaFenBaseFragment.siteid_atDashboard, ContentQuery(
                        limit = offset, isSiteFilter = true, searchString = ""
                    )
                )
            }

            else -> {
                // The new list replaces filterItems and is handed to the adapter. Without
                // updateFilters, the adapter would keep showing the old list object.
                this.filterItems = filterItems
                ViewUtils.hideView(drawerSearchLayout)
                hideSkeleton()
                showFiltersList()
                filterAdapter?.updateFilters(null, this.filterItems)
            }
        }
    }


    /**
     * Starts a content fetch for the current contentType. It does nothing while the fragment has
     * no context, and shows the network error instead when AppUtils reports no network. Every
     * shown caller passes fetchMore = true, so the current items are wiped before the new results
     * come in.
     */
    fun loadContent(
        fetchMore: Boolean = false,
        isProgressBar: Boolean = false,
        activeFilters: HashMap<String, String?> = hashMapOf()
    ) {
        context?.let {

            if (AppUtils.isNetworkAvailable()) {

                val viewModel = siteContentViewModel
                val siteId = ObvaFenBaseFragment.siteid_atDashboard
                // isFetching is raised before the query is built, so it is already set when the
                // job starts.
                viewModel.isFetching = true
                if (fetchMore) {
                    // Start again from an empty list with the loader shown
                    viewModel.contentVisibility.m(8)
                    viewModel.loaderVisibility.m(0)
                    // The item list is cleared in place, and the same object is posted back to
                    // contentList so observers receive the emptied list.
                    val items = viewModel.contentItems
                    items.clear()
                    viewModel.contentList.m(items)
                }

                // Build the query for the selected content type and apply the active filters to it
                val query = when (contentType) {
                    "albumFilter" -> viewModel.albumQuery(siteId, isProgressBar).also { query ->
                        for ((key, value) in activeFilters) {
                            // Album queries take only "authoredBy" (as peopleId) and
                            // "publishStartDateSpan". For example, {"authoredBy": "42", "filter":
                            // "x"} sets peopleId to "42" and drops "filter".
                            when (key) {
                                "authoredBy" -> query.peopleId = value
                                "publishStartDateSpan" -> query.publishStartDateSpan = value
                            }
                        }
                    }

                    "eventFilter" -> viewModel.eventQuery(siteId, isProgressBar).also { query ->
                        for ((key, value) in activeFilters) {
                            // Event queries also accept "filter", in addition to the author and
                            // publish-span keys.
                            when (key) {
                                "publishStartDateSpan" -> query.publishStartDateSpan = value
                                "filter" -> query.filter = value
                                "authoredBy" -> query.peopleId = value
                            }
                        }
                    }

                    "Pages" -> viewModel.pageQuery(siteId, isProgressBar)
                    "AllData" -> viewModel.allContentQuery(siteId, isProgressBar)
                    "pageFilter" -> viewModel.pageQuery(siteId, isProgressBar).also { query ->
                        for ((key, value) in activeFilters) {
                            // Page queries lowercase the sub-type, so "News" is sent as "news".
                            // "category" maps to pageCategoryId.
                            when (key) {
                                "contentSubType" -> query.contentSubType = value?.lowercase()
                                "authoredBy" -> query.peopleId = value
                                "publishStartDateSpan" -> query.publishStartDateSpan = value
                                "category" -> query.pageCategoryId = value
                            }
                        }
                    }

                    "Albums" -> viewModel.albumQuery(siteId, isProgressBar)
                    "Events" -> viewModel.eventQuery(siteId, isProgressBar)
                    else -> viewModel.allContentQuery(siteId, isProgressBar)
                }

                // The returned job is kept in contentJob so that selectTab can check isActive and
                // cancel a fetch that is still running before it starts another.
                viewModel.contentJob = v.K(
                    ViewModelScopes.scopeOf(viewModel),
                    Dispatchers.IO,
                    null,
                    ContentFetchTask(viewModel, query, isProgressBar, null),
                    2
                )


            } else {
                // Without network, no query is built and contentJob keeps its previous value.
                showNetworkError()
            }
        }
    }

    /**
     * Builds a FilterScrollListener for the given type on the drawer's layout manager and keeps it
     * in endlessScrollListener.
     */
    fun setupScrollListener(contentType: String) {
        endlessScrollListener = FilterScrollListener(
            this, contentType,
            filterLinearLayoutManager
        )
        // The cast requires FilterScrollListener to be an EndlessScrollListener. If it is not, a
        // ClassCastException is thrown before the listener is added.
        filtersDataRecyclerview.addOnScrollListener(endlessScrollListener as EndlessScrollListener)
    }

    /**
     * Switches the content type to the tapped tab and reloads. Tapping a tab that is already
     * selected undoes everything through resetFilters instead.
     */
    fun selectTab(holder: FilterItem, tabs: ArrayList<FilterItem?>) {
        if (holder.getSelected()) {
            resetFilters()
            return
        }

        // A tab with no type gives an empty string, which loadContent's else branch treats like
        // "AllData".
        val tabType = holder.getTabType().orEmpty()
        selectedTabType = tabType
        contentType = tabType

        // Sync parent list
        tabs.forEach {
            if (it?.getTabType() == tabType) {
                it?.setSelected(true)
            }
        }

        // For Events, the "Event date" entry is preselected and relabelled with the future-date
        // string, matching the option loadSubFilters preselects. If no "Event date" entry exists,
        // indexOfFirst returns -1 and this step is skipped.
        if (tabType == "Events") {
            val defaultIndex =
                tabs.indexOfFirst { it?.getTabType() == "Event date" }.takeIf { it != -1 } ?: -1
            if (defaultIndex != -1) {
                tabs[defaultIndex]?.setSelected(true)
                tabs[defaultIndex]?.setTitle(context?.getString(R.string.siteDetail_content_events_filter_eventDate_future)
                    .toString())
            }
        }

        // The tab row now shows the filter categories of the chosen type instead of content types.
        // allFilters keeps that list.
        mBinding.tabAdapter?.updateTabs(tabs)
        allFilters = tabs

        // Reset filters
        siteContentViewModel.nextPageIndex = -1
        selectedTab = null
        pendingTab = null
        hasMore = false
        clearAllFilterLists()
        // Cancels a fetch that is still running, so the previous type's request does not keep
        // going alongside the new one.
        if (siteContentViewModel.contentJob.isActive)
            siteContentViewModel.contentJob.cancel()

        // The content is reloaded from an empty list, and the clear button is shown afterwards.
        loadContent(fetchMore = true, activeFilters = activeFilters)
        updateClearButton()
    }


    /**
     * Chooses the option list for a filter category, then opens it in the drawer. Published, Event
     * date and Page type options are built from FilterOptions only when the passed cache is null
     * or empty and v.J returns true for the tab type. The built list is also stored in the
     * matching cache, so the next open passes it back and skips the rebuild. Any other case passes
     * the list through, with null becoming an empty list.
     */
    fun loadSubFilters(tab: FilterItem, list: ArrayList<FilterItem?>?) {
        siteContentViewModel.nextPageIndex = -1
        // Without a context, each build yields an empty list. That empty list is cached, so it is
        // rebuilt on the next open.
        val items = (
                if (list.isNullOrEmpty() && v.J(tab.getTabType()))
                    when (tab.getTabType()) {
                        "Published" -> {
                            (context?.let { ctx ->
                                val options = arrayListOf<FilterItem?>()
                                // Known option keys get localized labels, and only "Anytime"
                                // starts selected. An unknown key uses itself as its label. For
                                // example, the key "Past week" gives FilterItem("Past week", the
                                // past-week string, false, tabType = "Published").
                                for (s in FilterOptions.publishedOptions) {
                                    when (s) {
                                        "Past 24 hours" -> options.add(
                                            FilterItem(
                                                s,
                                                ctx.resources.getString(R.string.siteDetail_content_filter_published_past24hours),
                                                false,
                                                tabType = "Published"
                                            )
                                        )

                                        "Anytime" -> options.add(
                                            FilterItem(
                                                s,
                                                ctx.resources.getString(R.string.siteDetail_content_filter_published_anytime),
                                                true,
                                                tabType = "Published"
                                            )
                                        )

                                        "Past week" -> options.add(
                                            FilterItem(
                                                s,
                                                ctx.resources.getString(R.string.siteDetail_content_filter_published_pastweek),
                                                false,
                                                tabType = "Published"
                                            )
                                        )

                                        "Past year" -> options.add(
                                            FilterItem(
                                                s,
                                                ctx.resources.getString(R.string.siteDetail_content_filter_published_pastyear),
                                                false,
                                                tabType = "Published"
                                            )
                                        )

                                        "Past month" -> options.add(
                                            FilterItem(
                                                s,
                                                ctx.resources.getString(R.string.siteDetail_content_filter_published_pastmonth),
                                                false,
                                                tabType = "Published"
                                            )
                                        )

                                        else -> options.add(FilterItem(s, s, false, tabType = "Published"))
                                    }
                                }
                                // The built list becomes the drawer items and also replaces
                                // publishedFilters.
                                options
                            } ?: arrayListOf()).also { publishedFilters = it }
                        }

                        "Event date" -> {
                            (context?.let { ctx ->
                                val options = arrayListOf<FilterItem?>()
                                // "Future" is the only Event date option that starts selected.
                                // This matches the future-date label selectTab puts on the Event
                                // date tab.
                                for (s in FilterOptions.eventDateOptions) {
                                    when (s) {
                                        "Future" -> options.add(
                                            FilterItem(
                                                s,
                                                ctx.resources.getString(R.string.siteDetail_content_events_filter_eventDate_future),
                                                true,
                                                tabType = "Event date"
                                            )
                                        )

                                        "Past" -> options.add(
                                            FilterItem(
                                                s,
                                                ctx.resources.getString(R.string.siteDetail_content_events_filter_eventDate_past),
                                                false,
                                                tabType = "Event date"
                                            )
                                        )

                                        else -> options.add(FilterItem(s, s, false, tabType = "Published"))
                                    }
                                }
                                // The built list replaces eventDateFilters.
                                options
                            } ?: arrayListOf()).also { eventDateFilters = it }
                        }

                        "Page type" -> {
                            (context?.let { ctx ->
                                val options = arrayListOf<FilterItem?>()
                                // "All types" is the only Page type option that starts selected.
                                for (s in FilterOptions.pageTypes) {
                                    when (s) {
                                        "All types" -> options.add(
                                            FilterItem(
                                                s,
                                                ctx.resources.getString(R.string.siteDetail_content_pages_filter_pageType_allType),
                                                true,
                                                tabType = "Page type"
                                            )
                                        )

                                        "News" -> options.add(
                                            FilterItem(
                                                s,
                                                ctx.resources.getString(R.string.siteDetail_content_pages_filter_pageType_news),
                                                false,
                                                tabType = "Page type"
                                            )
                                        )

                                        "Knowledge" -> options.add(
                                            FilterItem(
                                                s,
                                                ctx.resources.getString(R.string.siteDetail_content_pages_filter_pageType_knowledge),
                                                false,
                                                tabType = "Page type"
                                            )
                                        )

                                        else -> options.add(FilterItem(s, s, false, tabType = "Page type"))
                                    }
                                }
                                // The built list replaces pageTypeFilters.
                                options
                            } ?: arrayListOf()).also { pageTypeFilters = it }
                        }

                        else -> list

                    }
                else {
                    // A non-empty cache, or any other tab type, is passed through unchanged.
                    list
                }
                ) ?: arrayListOf()

        // The clear button is shown before the drawer opens with the chosen list.
        updateClearButton()

        onTabSelected(tab, items)
    }

    /**
     * Shows the clear button and colors its text with the current theme primary color on every
     * call.
     */
    fun updateClearButton() {
        mBinding.clearButton.let { ViewUtils.showView(it) }
        mBinding.clearButton.setTextColor(ThemeColors.primaryColor())
    }


    /**
     * Sets up the content RecyclerView. The tab callback and list tuning run only while an
     * activity is present, but the content scroll listener is always added. It runs once, from
     * onViewCreated; each extra call would add another scroll listener.
     */
    fun setupRecyclerView() {
        activity?.let {
            mBinding.tabClickCallback = TabClickCallback(this, 0)

            // setHasFixedSize tells the RecyclerView that adapter changes do not change its own
            // size, so it can skip a relayout of itself.
            mBinding.recyclerView.setHasFixedSize(true)
            mBinding.recyclerView.itemAnimator = DefaultItemAnimator()
            mBinding.recyclerView.recycledViewPool.clear()

        }

        // The content scroll listener is added whether or not an activity is present.
        mBinding.recyclerView.addOnScrollListener(ContentScrollListener(this, 1))

    }

    /**
     * Builds the content-type tabs in the fixed order Pages, Events, Albums, all unselected. Each
     * tab needs both its e_2 check and its argument flag. For example, with hasEvents false only
     * Pages and Albums appear. requireContext throws if the fragment is detached.
     */
    fun populateTabs() {
        val context = this.requireContext()

        val filteredTabs = arrayListOf<FilterItem?>()
        // The three e_2 results are read once per call, not cached.
        val pagePermission = e_2.b0()
        val eventPermission = e_2.Y()
        val albumPermission = e_2.U()

        if (pagePermission && hasPages) {
            val label = context.resources.getString(R.string.common_page_plural)
            filteredTabs.add(FilterItem("Pages", label, false))
        }

        if (eventPermission && hasEvents) {
            val label = context.resources.getString(R.string.sitedetail_events)
            filteredTabs.add(FilterItem("Events", label, false))
        }

        if (albumPermission && hasAlbums) {
            val label = context.resources.getString(R.string.sitedetail_albums)
            filteredTabs.add(FilterItem("Albums", label, false))
        }

        // The safe call drops the tabs silently if the tab adapter is not yet bound, which is why
        // onViewCreated binds it before calling this.
        mBinding.tabAdapter?.updateTabs(filteredTabs)
    }

    /**
     * The drawer's results state: list shown, loader and error text hidden.
     */
    fun showFiltersList() {
        ViewUtils.hideView(filterLoadingLayout)
        ViewUtils.showView(filtersDataRecyclerview)
        ViewUtils.hideView(errorFilterTextView)
    }

    /**
     * Shows the content-area network error. Swipe refresh is enabled and its spinner stopped, so
     * the user can pull again.
     */
    override fun showNetworkError() {
        mBinding.swipeRefreshLayout.isEnabled = true
        mBinding.swipeRefreshLayout.isRefreshing = false


        ViewUtils.hideView(mBinding.recyclerView)
        // The Throwable carries "ERROR_INTERNETCONNECTION", the same message showConnectionError
        // checks for in the drawer.
        showErrorView(
            Throwable("ERROR_INTERNETCONNECTION"),
            0,
            mBinding.rLayoutNodataAvailable,
            mBinding.noresultstextview,
            mBinding.noresultstextviewText
        )
    }

    /**
     * The error text is hidden even when the fragment is detached. The skeleton itself is shown
     * and animated only while the fragment is added.
     */
    fun showSkeleton() {

        ViewUtils.hideView(errorFilterTextView)
        if (isAdded) {

            ViewUtils.showView(skeletonLayout)
            skeletonLayout.startShimmer()
        }
    }

    /**
     * Inflates the data-bound layout and attaches the content view model.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate<FragmentSiteDashboardContentBinding>(
                inflater, R.layout.fragment_site_dashboard_content, container, false
            ).apply {
                // Using viewLifecycleOwner ties the binding's LiveData observation to the view, so
                // it stops when the view is destroyed rather than when the fragment is.
                lifecycleOwner = viewLifecycleOwner
            }


        // Reading siteContentViewModel here triggers the lazy initializer, so the view model
        // exists before onViewCreated uses it.
        mBinding.viewModel = siteContentViewModel

        return mBinding.root
    }

    /**
     * The watcher is removed from the activity's EditText, which outlives this view. The shared
     * contentType is reset so the next view starts with all content.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchTextWatcher?.let { editTextFilterSearch.removeTextChangedListener(it) }
        searchTextWatcher = null
        contentType = "AllData"
    }

    /**
     * A ContentItem opens its detail screen. A FilterItem is routed by its tab type: content-type
     * tabs rebuild the category list and go through selectTab, and filter categories go through
     * loadSubFilters with their cache.
     */
    override fun onItemClick(item: Any?) {

        when (item) {
            is ContentItem -> {
                BaseApplication.instance.screenSource = "site_content_tab"

                // This local contentType shadows the companion field, which is left unchanged.
                // Item types "page", "event" and "album" map to a detail screen name, and any
                // other type gives an empty string.
                val contentType = when {
                    "page" == item.getType() -> "PageDetail"
                    "event" == item.getType() -> "EventDetail"
                    "album" == item.getType() -> "AlbumDetail"
                    else -> ""
                }


                BaseApplication.instance.screenSource = "site_pages_content"

                // The detail screen is opened only while an activity is attached. The site id
                // comes from ObvaFenBaseFragment.siteid_atDashboard.
                activity?.let {
                    val intent = Intent(
                        it,
                        DetailActivity_All::class.java
                    )
                        .putExtra("contentType", contentType)
                        .putExtra("showApprovreject", false)
                        .putExtra("title", item.getTitle())
                        .putExtra("contentId", item.getContentId())
                        .putExtra("mediaid", "")
                        .putExtra("siteId", ObvaFenBaseFragment.siteid_atDashboard)
                        .putExtra(
                            "screenName",
                            "site_content"
                        )

                    startActivity(intent)
                }

            }

            is FilterItem -> {
                // Each cached category passes its current list, so options built earlier, with
                // their selection, are reused.
                var subList: ArrayList<FilterItem?>? = null
                when (item.getTabType()) {
                    "Page type" -> {
                        subList = pageTypeFilters
                        loadSubFilters(item, subList)
                        return
                    }

                    "Event date" -> {
                        subList = eventDateFilters
                        loadSubFilters(item, subList)
                        return
                    }

                    "Published" -> {
                        subList = publishedFilters
                        loadSubFilters(item, subList)
                        return
                    }

                    "Pages" -> {
                        // Builds the category tabs for Pages in the order of
                        // FilterOptions.pageFilterTypes. The Pages, Albums and Events entries need
                        // the same e_2 check and argument flag as populateTabs. Keys with no
                        // branch are skipped. If the fragment is detached, selectTab is not
                        // called.
                        val full = context?.let { ctx ->
                            val tabs = arrayListOf<FilterItem?>()
                            // Each entry also gets its label as the fourth constructor argument.
                            for (s in FilterOptions.pageFilterTypes) {
                                when (s) {
                                    "Page type" -> {
                                        val label = ctx.resources.getString(R.string.siteDetail_pages_filter_pageType)
                                        tabs.add(FilterItem("Page type", label, false, label))
                                    }

                                    "Published" -> {
                                        val label = ctx.resources.getString(R.string.social_camapign_info_published)
                                        tabs.add(FilterItem("Published", label, false, label))
                                    }

                                    "Pages" -> {
                                        val label = ctx.resources.getString(R.string.common_page_plural)
                                        if (e_2.b0() && hasPages) {
                                            tabs.add(FilterItem("Pages", label, false, label))
                                        }
                                    }

                                    "Page category" -> {
                                        val label = ctx.resources.getString(R.string.siteDetail_pages_filter_pageCategory)
                                        tabs.add(FilterItem("Page category", label, false, label))
                                    }

                                    "Albums" -> {
                                        val label = ctx.resources.getString(R.string.sitedetail_albums)
                                        if (e_2.U() && hasAlbums) {
                                            tabs.add(FilterItem("Albums", label, false, label))
                                        }
                                    }

                                    "Author" -> {
                                        val label = ctx.resources.getString(R.string.event_author)
                                        tabs.add(FilterItem("Author", label, false, label))
                                    }

                                    "Events" -> {
                                        val label = ctx.resources.getString(R.string.sitedetail_events)
                                        if (e_2.Y() && hasEvents) {
                                            tabs.add(FilterItem("Events", label, false, label))
                                        }
                                    }
                                }
                            }
                            tabs
                        }
                        if (full != null) selectTab(item, full)
                        return
                    }

                    "Page category" -> {
                        // For Page category and Author, hideKeyboard runs first, which also
                        // empties the search field before the drawer search starts.
                        hideKeyboard()
                        subList = pageCategoryFilters
                        loadSubFilters(item, subList)
                        return
                    }

                    "Albums" -> {
                        // The Albums list comes from FilterOptions.albumFilterTypes. Keys without
                        // a branch here, such as "Page type", are skipped.
                        val full = context?.let { ctx ->
                            val tabs = arrayListOf<FilterItem?>()
                            for (s in FilterOptions.albumFilterTypes) {
                                when (s) {
                                    "Published" -> {
                                        val label = ctx.resources.getString(R.string.social_camapign_info_published)
                                        tabs.add(FilterItem("Published", label, false, label))
                                    }

                                    "Pages" -> {
                                        val label = ctx.resources.getString(R.string.common_page_plural)
                                        if (e_2.b0() && hasPages) {
                                            tabs.add(FilterItem("Pages", label, false, label))
                                        }
                                    }

                                    "Albums" -> {
                                        val label = ctx.resources.getString(R.string.sitedetail_albums)
                                        if (e_2.U() && hasAlbums) {
                                            tabs.add(FilterItem("Albums", label, false, label))
                                        }
                                    }

                                    "Author" -> {
                                        val label = ctx.resources.getString(R.string.event_author)
                                        tabs.add(FilterItem("Author", label, false, label))
                                    }

                                    "Events" -> {
                                        val label = ctx.resources.getString(R.string.sitedetail_events)
                                        if (e_2.Y() && hasEvents) {
                                            tabs.add(FilterItem("Events", label, false, label))
                                        }
                                    }
                                }
                            }
                            tabs
                        }
                        if (full != null) selectTab(item, full)
                        return
                    }

                    "Author" -> {
                        // Same order as Page category: the search field is reset, then the author
                        // cache is passed to loadSubFilters.
                        hideKeyboard()
                        subList = authorFilters
                        loadSubFilters(item, subList)
                        return
                    }

                    "Events" -> {
                        // The Events list comes from FilterOptions.eventFilterTypes. Event date
                        // and Published entries are always added, while content-type entries
                        // depend on the e_2 checks and argument flags.
                        val full = context?.let { ctx ->
                            val tabs = arrayListOf<FilterItem?>()
                            for (s in FilterOptions.eventFilterTypes) {
                                when (s) {
                                    "Event date" -> {
                                        val label = ctx.resources.getString(R.string.siteDetail_events_filter_eventDate)
                                        tabs.add(FilterItem("Event date", label, false, label))
                                    }

                                    "Published" -> {
                                        val label = ctx.resources.getString(R.string.social_camapign_info_published)
                                        tabs.add(FilterItem("Published", label, false, label))
                                    }

                                    "Pages" -> {
                                        val label = ctx.resources.getString(R.string.common_page_plural)
                                        if (e_2.b0() && hasPages) {
                                            tabs.add(FilterItem("Pages", label, false, label))
                                        }
                                    }

                                    "Albums" -> {
                                        val label = ctx.resources.getString(R.string.sitedetail_albums)
                                        if (e_2.U() && hasAlbums) {
                                            tabs.add(FilterItem("Albums", label, false, label))
                                        }
                                    }

                                    "Author" -> {
                                        val label = ctx.resources.getString(R.string.event_author)
                                        tabs.add(FilterItem("Author", label, false, label))
                                    }

                                    "Events" -> {
                                        val label = ctx.resources.getString(R.string.sitedetail_events)
                                        if (e_2.Y() && hasEvents) {
                                            tabs.add(FilterItem("Events", label, false, label))
                                        }
                                    }
                                }
                            }
                            tabs
                        }
                        if (full != null) selectTab(item, full)
                        return
                    }

                    else -> {
                        // Default options of the chosen filter, with only the standard one selected
                        val filterType = item.getTabType() ?: ""
                        // Any tab type not matched above gets its options from raw FilterOptions
                        // keys used as labels. A type outside the three listed here gets an empty
                        // list, so the drawer opens with nothing to show.
                        val options = arrayListOf<FilterItem?>()
                        when (filterType) {
                            "Published" -> for (s in FilterOptions.publishedOptions) {
                                options.add(FilterItem(s, selected = s == "Anytime", tabType = "Published"))
                            }

                            "Event date" -> for (s in FilterOptions.eventDateOptions) {
                                options.add(FilterItem(s, selected = s == "Future", tabType = "Event date"))
                            }

                            "Page type" -> for (s in FilterOptions.pageTypes) {
                                options.add(FilterItem(s, selected = s == "All types", tabType = "Page type"))
                            }
                        }
                        // The fallback list replaces filterItems before onTabSelected sees it.
                        filterItems = options
                        onTabSelected(item, options)
                    }
                }

            }
        }
    }

    /**
     * Order matters here. The tab adapter is bound before populateTabs, and arguments are read
     * before it so the flags are current. The drawer views are copied before any listener or
     * adapter uses them. The first fetch starts before the observers are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tabAdapter = ContentTabAdapter(this)
        mBinding.tabsRecyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // A missing argument counts as true. Without arguments at all, the shared flags keep their
        // previous values.
        arguments?.let {
            hasPages = it.getBoolean("hasPages", true)
            hasEvents = it.getBoolean("hasEvents", true)
            hasAlbums = it.getBoolean("hasAlbums", true)
        }
        populateTabs()


        // FilterClickListener is created with index 3 for the clear button, and with 0, 1 and 2
        // for the drawer controls below.
        mBinding.clearButton.setOnClickListener(FilterClickListener(this, 3))
        val searchLayoutIcon = navigationDrawerActivity.filterSearchIcon
        // These four force-unwraps throw NullPointerException if the activity has not created
        // those views.
        filterCancelTextView = navigationDrawerActivity.filterCancelTextView!!
        drawerSearchLayout = navigationDrawerActivity.searchLayout!!
        filtersDataRecyclerview = navigationDrawerActivity.filtersDataRecyclerview
        errorFilterTextView = navigationDrawerActivity.errorFilterTextView!!
        skeletonLayout = navigationDrawerActivity.skeletonLayouts
        editTextFilterSearch = navigationDrawerActivity.filterSearch
        filterLoadingLayout = navigationDrawerActivity.filterLoadingLayout!!
        clearFilterSearch = navigationDrawerActivity.clearfilterSearch



        searchLayoutIcon.setOnClickListener(FilterClickListener(this, 0))

        clearFilterSearch.setOnClickListener(FilterClickListener(this, 1))

        filterCancelTextView.setOnClickListener(FilterClickListener(this, 2))
        editTextFilterSearch.setOnTouchListener(d_2(this, 10))

        // The adapter is built on the current filterItems object, and the manager is kept for
        // setupScrollListener.
        filterAdapter = ListingAdapter(this, filterItems)
        filterLinearLayoutManager = LinearLayoutManager(activity)
        filtersDataRecyclerview.layoutManager = filterLinearLayoutManager
        filtersDataRecyclerview.adapter = filterAdapter


        // The watcher is stored in searchTextWatcher so onDestroyView can remove exactly this
        // instance.
        searchTextWatcher = v2_2(this, 18)
        editTextFilterSearch.addTextChangedListener(searchTextWatcher)

        // Both collectors run in the view's lifecycle scope and stop with it.
        v.K(viewLifecycleOwner.lifecycleScope, null, null, SearchResultCollector(this, null), 3)
        v.K(viewLifecycleOwner.lifecycleScope, null, null, FilterResultCollector(this, null), 3)


        // The content list is set up before the first fetch is started.
        setupRecyclerView()

// initial pages fetch
        loadContent(fetchMore = true)

// observe site content
        siteContentViewModel.contentList.f(
            viewLifecycleOwner,
            ObserverAdapter(19, ContentObserverCallback(this, 0))
        )
        // Both observers are tied to viewLifecycleOwner and use ContentObserverCallback indexes 0
        // and 1, so they stop with the view.
        siteContentViewModel.loadState.f(
            viewLifecycleOwner,
            ObserverAdapter(20, ContentObserverCallback(this, 1))
        )

        // Swipe refresh is handled by RefreshListener with index 19.
        mBinding.swipeRefreshLayout.setOnRefreshListener(RefreshListener(this, 19))
    }

    /**
     * Returns to the unfiltered state: the content-type tabs are rebuilt, the clear button hidden,
     * contentType set to "AllData" and paging restarted. Then all content is reloaded with an
     * empty filter map.
     */
    fun resetFilters() {
        populateTabs()
        mBinding.clearButton.let { ViewUtils.hideView(it) }

        contentType = "AllData"
        siteContentViewModel.nextPageIndex = -1
        selectedTab = null
        pendingTab = null

        // Clearing here also nulls currentTabType, so a following resetAndSearch would search page
        // categories.
        clearAllFilterLists()
        loadContent(fetchMore = true)
    }

    /**
     * Empties every list in place, so objects held elsewhere, such as the filter adapter's list,
     * become empty too. The cached option lists are rebuilt on their next open.
     */
    fun clearAllFilterLists() {
        filterItems.clear()
        pageTypeFilters.clear()
        pageCategoryFilters.clear()
        publishedFilters.clear()
        eventDateFilters.clear()
        authorFilters.clear()
        currentTabType = null
        // The active filter map is emptied last, which is why selectTab's later loadContent runs
        // with no filters.
        activeFilters.clear()
    }


    /**
     * Opens the soft keyboard for the activity's filter search field.
     */
    fun showSearchKeyboard() {
        AppUtils.showKeyboard(editTextFilterSearch)
    }

}
