/*
 * Drives a people-picking screen for giving recognition: a searchable, pull-to-refresh list of
 * people, a horizontal bar of filter chips, and a drawer in the host activity that lists the
 * values of a tapped filter. Both view models come from the activity, so the active filters,
 * filter cache, value options and page indices in PeopleViewModel outlive this view and are shared
 * with the drawer. Searches, chip changes and refreshes all end in PeopleViewModel.fetchPeople.
 * The fragment then reacts through LiveData observers registered in onCreateView: results refill
 * the list, loading flags swap the drawer between spinner and value list, and errors show a
 * no-results message. Drawer widgets are found by id in the activity's peopleLayout, so
 * onCreateView wires them there and onDestroyView detaches the watcher and scroll listener it
 * added.
 */
package com.oblalin.aurora.zeus.recognition.ui.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listeners.MultiTypeListAdapter

import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import filters.FilterModel
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.ButtonUtils
import app.ui.AppUtils as CommonUtils
import com.oblalin.aurora.zeus.utils.EndlessScrollListener
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout

import app.adapters.ListingAdapter

import app.ui.ViewUtils as AppUtils

import app.analytics.AnalyticsLogger

import htmltext.HtmlFormatter

import prefs.PrefsHolder

import java.util.Locale

import kotlinx.coroutines.a0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ui.AwardFilterCallback

import people.search.PeopleViewModel

import recognition.RecognitionViewModel

import options.FilterOption

import bindings.FragmentUserSelectionBinding

class UserSelectionFragment : BaseFragment() {
    private var _binding: FragmentUserSelectionBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView assigning it and onDestroyView
     * clearing it; outside that span the !! throws.
     */
    val binding get() = _binding!!
    /**
     * Adapter of the chip bar, set in onCreateView, so loadFilters, applyFilter and
     * clearAllFilters must only run after the view exists.
     */
    private lateinit var peopleFilterHorizontalAdapter: MultiTypeListAdapter
    private var loadMoreListener: EndlessScrollListener? = null
    private var endlessScrollListener: EndlessScrollListener? = null
    private var filterSearchWatcher: android.text.TextWatcher? = null
    private var isSearchActive = false
    private var isInitialLoad = false
    /**
     * The term last typed in the people search; refreshPeople reuses it, so a refresh keeps the
     * current search.
     */
    private var searchTerm = ""
    private var isResetPending = true
    /**
     * Raised by refreshPeople and read or reset through hasRefreshed.
     */
    private var isRefreshRequested = false
    /**
     * Binding owned by the host activity; drawer widgets such as searchFilter and
     * filtersDataRecyclerview are looked up inside its peopleLayout.
     */
    val parentBinding get() = parentActivity.parentBinding
    /**
     * Lazy, so requireActivity is first called on use; the cast fails if the host is not a
     * LeftPeopleDrawerActivity.
     */
    private val parentActivity by lazy { requireActivity() as LeftPeopleDrawerActivity }
    /**
     * Keyed to the activity rather than the fragment, so this instance is shared with everything
     * else in that activity.
     */
    private val recognitionViewModel by lazy {
        ViewModelProvider(requireActivity())[RecognitionViewModel::class.java]
    }
    /**
     * Also activity-scoped, which is why activeFilters and filterCache survive view recreation and
     * onCreateView only builds filters when activeFilters is empty.
     */
    private val peopleViewModel by lazy {
        ViewModelProvider(requireActivity())[PeopleViewModel::class.java]
    }
    private var isLoadingFilters = false
    private lateinit var peopleListAdapter: ListingAdapter
    /**
     * Position in activeFilters of the chip whose values the drawer shows; applyFilter(option)
     * writes the chosen value back at this index.
     */
    private var selectedIndex = 0
    /**
     * Adapter of the drawer's value list; lateinit, so resetFilters called before onCreateView
     * throws.
     */
    lateinit var adapterFilterList: AwardFilterCallback
    // The drawer click handler's names for these members.
    val viewModel: PeopleViewModel get() = peopleViewModel
    var selectedFilterPosition: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }
    val segmentAdapter: AwardFilterCallback get() = adapterFilterList
    val segmentLabel: String get() = allFilterLabel()
    fun showSegmentList() = showFilterList()
    /** Loads the tapped filter's values (see resetFilters). */
    fun applyFilter(skipClear: Boolean) = resetFilters(skipClear)

    /**
     * A value of the tapped filter chosen in the drawer: its chip takes the value and the people
     * are fetched again within it. An "All …" row (no id) puts the chip back as it was built.
     */
    fun applyFilter(option: FilterOption) {
        val old = peopleViewModel.activeFilters[selectedIndex]
        // A value counts as real only if its id is non-empty and differs, ignoring case, from
        // e_2.r().J(); anything else is handled as the "All …" row.
        if (option.id.isNotEmpty() && !option.id.equals(e_2.r().J(), ignoreCase = true)) {
            // The option is remembered under the filter's type; the new FilterModel keeps the old
            // action, target, title and type, takes the option's name as label and its id as
            // value, and is marked selected.
            peopleViewModel.filterCache[old.type] = option
            peopleViewModel.activeFilters[selectedIndex] = FilterModel(option.name, true, old.action, old.target, "", option.id, old.title, old.type)
            AppUtils.showView(binding.clearButton)
        } else {
            peopleViewModel.filterCache.remove(old.type)
            // The label goes back to the filter's title and the id is emptied, so the chip reads
            // as unselected; the clear button is left as it is.
            peopleViewModel.activeFilters[selectedIndex] = FilterModel(old.title, false, old.action, old.target, "", "", old.title, old.type)
        }
        // The chip bar is refreshed first, then openDrawer is called on the host and page 0 is
        // refetched with the current search term.
        peopleFilterHorizontalAdapter.setItems(peopleViewModel.activeFilters)
        parentActivity.openDrawer()
        refreshPeople()
    }

    /**
     * Called by the search watcher on every change, including an emptied field; paging goes back
     * to 0 and the whole term is fetched with the active filters, so each keystroke starts its own
     * first-page request.
     */
    private fun applySearchTerm(term: String) {
        searchTerm = term
        isSearchActive = true
        isInitialLoad = false
        peopleViewModel.pageIndex = 0
        peopleViewModel.fetchPeople(peopleViewModel.pageIndex, term, peopleViewModel.activeFilters)
    }

    private fun setFilterBarVisible(visible: Boolean) {
        if (visible) {
            AppUtils.showView(binding.horizontalScrollViewLayout)
        } else {
            AppUtils.hideView(binding.horizontalScrollViewLayout)
        }
    }

    /**
     * Mirrors PeopleViewModel.cache, the selected people, in the UI: with nothing selected the
     * count is hidden and Next disabled through ButtonUtils, otherwise Next is enabled and
     * restyled. It runs as the list adapter's selection callback and after each page of filter
     * values.
     */
    private fun updateSelectionState() {
        val vm = peopleViewModel
        if (vm.cache.isEmpty()) {
            AppUtils.hideView(binding.txtSelectedCount)
            ButtonUtils.disableButton(binding.btnNext)
        } else {
            AppUtils.showView(binding.txtSelectedCount)
            binding.btnNext.apply {
                isEnabled = true
                setTextColor(e_2.g())
                AppUtils.showView(this)
                // A rectangle with a 1 dp stroke in the e_2.g() colour and 4 dp corners, the same
                // colour as the text set above.
                val detailModel = GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    val radius = context.resources.getDimension(R.dimen.dp_4)
                    setStroke(
                        context.resources.getDimension(R.dimen.dp_1).toInt(),
                        e_2.g()
                    )
                    cornerRadius = radius
                    shape = GradientDrawable.RECTANGLE
                }
                background = detailModel
            }
        }
        recognitionViewModel.awardsError.observe(viewLifecycleOwner) { }
        // The count text is set even while hidden; with 0 selected the string is still formatted
        // with "0".
        binding.txtSelectedCount.text =
            getString(R.string.recognition_selected_users, vm.cache.size.toString())
    }

    /**
     * Refetches page 0 with the current term and filters, used by pull-to-refresh, applyFilter and
     * clearAllFilters; unlike applySearchTerm it leaves pageIndex unchanged.
     */
    private fun refreshPeople() {
        isInitialLoad = false
        isRefreshRequested = true
        peopleViewModel.fetchPeople(0, searchTerm, peopleViewModel.activeFilters)
    }

    /**
     * Fetches page 0 with an empty term but the current filters; the search field, searchTerm and
     * the flags stay as they are.
     */
    fun fetchDefault() {
        peopleViewModel.fetchPeople(0, "", peopleViewModel.activeFilters)
    }

    private fun hideSearchKeyboard() {
        // The drawer's search field lives in the activity layout, so it is found there by id.
        CommonUtils.hideKeyboard(parentBinding.peopleLayout.findViewById<EditText>(R.id.searchFilter))
    }

    // Adds an "All ..." option for the current filter when no search term is set
    private fun addFilterChip(
        selected: Boolean
    ) {
        // The first matching branch picks the label: department and location actions, then a
        // PeopleCategoryDataServer target, then a segment action, then getFieldValues. Department,
        // location and segment are matched on the lowercased action, the other two
        // case-sensitively; if nothing matches, no row is added.
        if (!CommonUtils.isNonEmpty(peopleViewModel.filterParams["term"] as String?)) {
            val option = FilterOption()
            option.isSelected = selected
            if (peopleViewModel.filterParams["action"].toString()
                    .lowercase(Locale.ROOT)
                    .contains("department")
            ) {
                option.name =
                    context?.getString(
                        R.string.peopleFilter_all_filter,
                        context?.getString(R.string.peopleFilter_department)
                    )
                // An empty id is what applyFilter(option) reads as the "All …" row that resets the
                // chip.
                option.id = ""
                peopleViewModel.filterOptions.add(option)
            } else if (peopleViewModel.filterParams["action"].toString()
                    .lowercase(Locale.ROOT)
                    .contains("location")
            ) {
                option.name =
                    context?.getString(
                        R.string.peopleFilter_all_filter,
                        context?.getString(R.string.peopleFilter_locations)
                    )
                option.id = ""
                peopleViewModel.filterOptions.add(option)
            } else if (peopleViewModel.filterParams["target"].toString()
                    .contains("PeopleCategoryDataServer")
            ) {
                option.name =
                    context?.getString(
                        R.string.peopleFilter_all_filter,
                        a0_2.Q() ?: ""
                    )
                option.id = ""
                peopleViewModel.filterOptions.add(option)
            } else if (peopleViewModel.filterParams["action"].toString()
                    .lowercase(Locale.ROOT)
                    .contains("segment")
            ) {
                option.name = allFilterLabel()
                // Segment rows use their label as id, so the id is non-empty and
                // applyFilter(option) treats the row as a value unless it equals e_2.r().J()
                // ignoring case.
                option.id = option.name
                peopleViewModel.filterOptions.add(option)
            } else if (peopleViewModel.filterParams["action"].toString()
                    .contains("getFieldValues")
            ) {
                // Expects filterData to hold a FilterModel whenever the action contains
                // getFieldValues.
                val title = (peopleViewModel.filterParams["filterData"] as FilterModel).title
                // In this branch nothing is added while the fragment has no context.
                context?.let {
                    option.name = it.getString(R.string.peopleFilter_all_filter, title)
                    option.id = ""
                    peopleViewModel.filterOptions.add(option)
                }
            }
        }
    }

    /**
     * One of three drawer states, with showFilterList and showNoResults: spinner shown, value list
     * and error text hidden.
     */
    private fun showFilterLoading() {
        AppUtils.showView(parentBinding.peopleLayout.findViewById(R.id.filterLoadingLayout))
        AppUtils.hideView(parentBinding.peopleLayout.findViewById(R.id.filtersDataRecyclerview))
        AppUtils.hideView(parentBinding.peopleLayout.findViewById(R.id.errorFilterTextView))
    }

    /**
     * Builds the default chips: when hasActiveFilters is false the bar is hidden and activeFilters
     * is not touched. Otherwise department, location, category and segment chips are appended in
     * that order, each only when its own check holds, and each is also stored in its own view
     * model field.
     */
    fun loadFilters() {
        val show = peopleViewModel.hasActiveFilters()
        setFilterBarVisible(show)
        if (!show) return
        val label = requireContext().getString(R.string.peopleFilter_department)
        val locations = requireContext().getString(R.string.peopleFilter_locations)
        val skills = requireContext().getString(R.string.profile_expertise)
        val pvm = peopleViewModel
        val list = pvm.activeFilters
        if (e_2.X()) {
            // Every chip starts unselected with an empty id and a title equal to its label, which
            // applyFilter(option) restores on reset; the last argument is the type used as the
            // filterCache key.
            val newFilterModel =
                FilterModel(
                    label,
                    false,
                    "searchDepartment",
                    "peopledataserver",
                    "",
                    "",
                    label,
                    "department"
                )
            pvm.departmentFilter = newFilterModel
            list.add(newFilterModel)
        }
        // One location chip is added if any of the three checks holds.
        if (
            e_2.V() ||
            e_2.W() ||
            e_2.e0()
        ) {
            val newFilterModel =
                FilterModel(
                    locations,
                    false,
                    "searchLocation",
                    "peopledataserver",
                    "",
                    "",
                    locations,
                    "location"
                )
            pvm.locationFilter = newFilterModel
            list.add(newFilterModel)
        }
        // The category chip depends on a stored preference rather than an e_2 check, and uses an
        // empty label when a0_2.Q() returns null.
        if (PrefsHolder.prefs.getBoolean("isCategoryDisplayOn", false)) {
            val newFilterModel =
                FilterModel(
                    a0_2.Q() ?: "",
                    false,
                    "search",
                    "PeopleCategoryDataServer",
                    "",
                    "",
                    a0_2.Q() ?: "",
                    "category"
                )
            pvm.categoryFilter = newFilterModel
            list.add(newFilterModel)
        }
        if (e_2.c0()) {
            // Label and title come from different calls, e_2.J() and e_2.r().K(), so a reset in
            // applyFilter(option) puts the title, not the first label, back on the chip.
            val newFilterModel =
                FilterModel(
                    e_2.J(),
                    false,
                    "segment",
                    "nothing",
                    "",
                    "",
                    e_2.r().K(),
                    "segment"
                )
            pvm.typeFilter = newFilterModel
            list.add(newFilterModel)
        }
        // Launched without being awaited, so setItems below runs before loadProfileFieldFilters
        // finishes.
        pvm.viewModelScope.launch {
            pvm.loadProfileFieldFilters()
        }
        peopleFilterHorizontalAdapter.setItems(list)
        // Visibility is checked again after the chips are added; the divider view is shown either
        // way.
        setFilterBarVisible(peopleViewModel.hasActiveFilters())
        AppUtils.showView(binding.view)
    }

    fun clearSearchInput() {
        // Clearing the text fires the search watcher, which also hides clearSearch and fetches
        // page 0 with an empty term.
        binding.searchEditText.text.clear()
        AppUtils.hideView(binding.clearSearch)
        CommonUtils.hideKeyboard(binding.searchEditText)
    }

    fun clearFilterSearchField() {
        // Clearing the drawer field fires filterSearchWatcher as well; no fetch starts from here.
        AppUtils.hideView(parentBinding.peopleLayout.findViewById(R.id.clearFilterSearch))
        parentBinding.peopleLayout
            .findViewById<EditText>(R.id.searchFilter)
            .text
            .clear()
    }


    /**
     * Loads the tapped filter's values into the drawer. With skipClear false it starts over: page
     * 0, scroll state reset, old options cleared and a shimmer skeleton shown until hideSkeleton
     * runs. With skipClear true, as from onLoadMore, the options already loaded stay. The fetch is
     * skipped when sortFilter is null, and the tap is logged with sortFilter's label.
     */
    fun resetFilters(skipClear: Boolean) {

        parentBinding.peopleLayout.findViewById<CustomTextView_Regular>(R.id.errorFilterTextView)
            .text = ""
        AppUtils.showView(parentBinding.peopleLayout.findViewById(R.id.searchLayout))
        CommonUtils.hideKeyboard(
            parentBinding.peopleLayout.findViewById<EditText>(R.id.searchFilter)
        )
        if (!skipClear) {
            peopleViewModel.filterPageIndex = 0
            if (endlessScrollListener != null) {
                endlessScrollListener!!.resetState()
            }
            peopleViewModel.filterOptions.clear()
            adapterFilterList.setItems(peopleViewModel.filterOptions)
            isResetPending = true
            // The skeleton lives in the activity layout and is only touched while this fragment is
            // attached.
            if (isAdded) {
                AppUtils.showView(
                    parentBinding.peopleLayout
                        .findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
                        .findViewById(R.id.skeletonLayout)
                )
                parentBinding.peopleLayout
                    .findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
                    .findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
                    .startShimmer()
            }
        }

        val filterData = peopleViewModel.sortFilter
        if (filterData != null) {
            val pvm: PeopleViewModel = peopleViewModel
            // Runs on Dispatchers.IO with an empty term, so text in the drawer search does not
            // narrow this request.
            pvm.viewModelScope.launch(Dispatchers.IO) {
                pvm.fetchFilterValues("", filterData)
            }
        }


        val analyticsLogger = AnalyticsLogger.getInstance()
        val sortFilter = peopleViewModel.sortFilter
        AnalyticsLogger.logPeopleFilterTap(sortFilter?.label)

    }

    /**
     * Puts the drawer search in its idle state: text emptied, cancel and clear buttons hidden.
     * Hiding the keyboard is posted to the field's queue, so it runs after the current UI work.
     */
    fun showFilterCancel() {
        parentBinding.peopleLayout
            .findViewById<EditText>(R.id.searchFilter)
            .setText(null)
        AppUtils.hideView(parentBinding.peopleLayout.findViewById(R.id.filterCancelTextView))
        AppUtils.hideView(parentBinding.peopleLayout.findViewById(R.id.clearFilterSearch))

        parentBinding.peopleLayout
            .findViewById<EditText>(R.id.searchFilter)
            .post { hideSearchKeyboard() }
    }


    /**
     * Switches the drawer to its error state with the no-results text and the term in bold, then
     * stops the skeleton; for example a term a<b is encoded to a&lt;b before the <b> tags wrap it,
     * so it shows as typed.
     */
    fun showNoResults(term: String?) {

        AppUtils.hideView(parentBinding.peopleLayout.findViewById(R.id.filterLoadingLayout))
        AppUtils.hideView(parentBinding.peopleLayout.findViewById(R.id.filtersDataRecyclerview))
        AppUtils.showView(parentBinding.peopleLayout.findViewById(R.id.errorFilterTextView))
        // The term is shown inside HTML, so markup in it is escaped
        val safeTerm = term?.let { TextUtils.htmlEncode(it) }
        // HtmlFormatter is used on API 24 and above; older releases use the single-argument
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            parentBinding.peopleLayout
                .findViewById<CustomTextView_Regular>(R.id.errorFilterTextView)
                .setText(
                    HtmlFormatter.fromHtml(
                        getString(R.string.peopleSearch_no_results_for) + " " + "<b>" + safeTerm + "</b>"
                    )
                )
        } else {
            parentBinding.peopleLayout
                .findViewById<CustomTextView_Regular>(R.id.errorFilterTextView)
                .setText(
                    Html.fromHtml(
                        getString(R.string.peopleSearch_no_results_for) + " " + "<b>" + safeTerm + "</b>"
                    )
                )
        }
        hideSkeleton()
    }


    /**
     * Labels the segment "All …" row by the first keyword found in e_2.r().K(), case-sensitively:
     * a name containing "Division" gives the divisions label, and a name containing both "Company"
     * and "Department" takes the companies label because Company is tested first. Any other name
     * is inserted unchanged.
     */
    fun allFilterLabel(): String {
        val segmentName = e_2.r().K()
        return if (segmentName.contains("Company")) {
            getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_companies))
        } else if (segmentName.contains("Division")) {
            getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_divisions))
        } else if (segmentName.contains("Country")) {
            getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_countries))
        } else if (segmentName.contains("Department")) {
            getString(R.string.peopleFilter_all_filter, getString(R.string.peopleFilter_department))
        } else {
            getString(R.string.peopleFilter_all_filter, e_2.r().K())
        }
    }

    fun hideSkeleton() {
        // Skipped when not attached, since parentActivity needs requireActivity on first use; the
        // inner findViewById with the same id returns the skeleton view itself.
        if (isAdded) {
            AppUtils.hideView(
                parentBinding.peopleLayout
                    .findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
                    .findViewById(R.id.skeletonLayout)
            )
            parentBinding.peopleLayout
                .findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
                .findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
                .stopShimmer()
        }
    }


    /**
     * The counterpart of showFilterLoading, chosen by loadingLiveData: value list shown, spinner
     * and error text hidden.
     */
    fun showFilterList() {
        AppUtils.hideView(parentBinding.peopleLayout.findViewById(R.id.filterLoadingLayout))
        AppUtils.showView(parentBinding.peopleLayout.findViewById(R.id.filtersDataRecyclerview))
        AppUtils.hideView(parentBinding.peopleLayout.findViewById(R.id.errorFilterTextView))
    }


    /**
     * Drops every chip and cached value, rebuilds the default unselected chips through
     * loadFilters, empties the drawer search and refetches people from page 0 with the current
     * search term.
     */
    fun clearAllFilters() {
        isResetPending = true
        peopleViewModel.filterPageIndex = 0
        peopleViewModel.activeFilters.clear()
        loadFilters()
        peopleFilterHorizontalAdapter.setItems(peopleViewModel.activeFilters)
        AppUtils.hideView(binding.clearButton)
        peopleViewModel.filterCache.clear()
        parentBinding.peopleLayout
            .findViewById<EditText>(R.id.searchFilter)
            .text
            .clear()
        refreshPeople()
    }

    /**
     * Builds the binding, then wires this layout and the drawer widgets in the activity layout.
     * _binding must be set before binding is used, and peopleListAdapter and adapterFilterList
     * must exist before the observers and scroll listener that use them can fire.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentUserSelectionBinding: FragmentUserSelectionBinding =
            FragmentUserSelectionBinding.inflate(inflater, container, false)
        fragmentUserSelectionBinding.recognitionViewModel = recognitionViewModel

        fragmentUserSelectionBinding.peopleViewModel = peopleViewModel
        // The view lifecycle owner exists before onCreateView runs, so binding expressions observe
        // LiveData only while this view lives.
        fragmentUserSelectionBinding.lifecycleOwner = viewLifecycleOwner

        _binding = fragmentUserSelectionBinding

        ButtonUtils.disableButton(binding.btnNext)

        context?.getColor(R.color.black_60)?.let {
            binding.txtTitle.setTextColor(it)
        }
        recognitionViewModel.awardsError.observe(viewLifecycleOwner) { }
        // Dragging the chip bar hides the keyboard of the people search field.
        binding.filtersRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        CommonUtils.hideKeyboard(binding.searchEditText)
                    }
                }
            }
        )

        binding.clearButton.setTextColor(e_2.g())
        binding.clearButton.setOnClickListener { clearAllFilters() }
        parentBinding.peopleLayout
            .findViewById<ImageButton>(R.id.closeDrawer)
            .setOnClickListener { parentActivity.onBackPressed() }

        parentBinding.peopleLayout
            .findViewById<CustomTextView_Regular>(R.id.filterCancelTextView)
            .setTextColor(e_2.g())
        AppUtils.setProgressColor(
            parentBinding.peopleLayout.findViewById<ProgressBar>(
                R.id.progressFilterLoading
            ),
            e_2.g()
        )

        // Every change, clearing included, goes to applySearchTerm, so an emptied field refetches
        // the first page with no term.
        binding.searchEditText.addTextChangedListener(
            object : android.text.TextWatcher {
                override fun afterTextChanged(s: android.text.Editable?) {
                    if (!s.isNullOrEmpty()) {
                        AppUtils.showView(binding.clearSearch)
                    } else {
                        AppUtils.hideView(binding.clearSearch)
                    }
                    applySearchTerm(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
        )

        binding.clearSearch.setOnClickListener { clearSearchInput() }
        binding.txtTitle.setOnClickListener { clearSearchInput() }
        binding.searchEditText.setOnClickListener { }
        binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                CommonUtils.hideKeyboard(binding.searchEditText)
            }
        }

        // Sets the drawer search to its idle state before its watcher below is attached.
        showFilterCancel()

        peopleFilterHorizontalAdapter = MultiTypeListAdapter(this)

        peopleFilterHorizontalAdapter.setItems(peopleViewModel.activeFilters)

        val filterAdapterList = binding.filtersRecyclerView

        filterAdapterList.adapter = peopleFilterHorizontalAdapter
        // The divider follows the orientation of the people list's layout manager, which has to be
        // a LinearLayoutManager set in the layout.
        val dividerItemDecoration =
            DividerItemDecoration(
                context,
                (binding.peopleRecyclerView.layoutManager as LinearLayoutManager).orientation
            )
        binding.peopleRecyclerView.addItemDecoration(dividerItemDecoration)

        // Uses the stored pageIndex, so a recreated view starts from the view model's page rather
        // than 0.
        peopleViewModel.fetchPeople(peopleViewModel.pageIndex, "", peopleViewModel.activeFilters)
        // The selection callback keeps the count and the Next button in step with each tap.
        peopleListAdapter = ListingAdapter(peopleViewModel) { updateSelectionState() }

        binding.peopleRecyclerView
            .setAdapter(peopleListAdapter)

        adapterFilterList = AwardFilterCallback(this)
        adapterFilterList.setItems(peopleViewModel.filterOptions)
        parentBinding.peopleLayout
            .findViewById<RecyclerView>(R.id.filtersDataRecyclerview)
            .adapter = adapterFilterList
        val layoutManagerFilter =
            parentBinding.peopleLayout
                .findViewById<RecyclerView>(R.id.filtersDataRecyclerview)
                .layoutManager
        // Near the end of the drawer's value list, resetFilters(true) fetches more without
        // clearing; resetFilters(false) calls resetState so paging starts over.
        endlessScrollListener =
            object :
                EndlessScrollListener(layoutManagerFilter) {
                override fun onLoadMore(totalItemsCount: Int, view: RecyclerView?) {
                    resetFilters(true)
                }
            }
        parentBinding.peopleLayout
            .findViewById<RecyclerView>(R.id.filtersDataRecyclerview)
            .addOnScrollListener(endlessScrollListener as EndlessScrollListener)
        // Kept in filterSearchWatcher so onDestroyView can detach it from the activity-owned
        // field; otherwise each new view would add another watcher.
        parentBinding.peopleLayout
            .findViewById<EditText>(R.id.searchFilter)
            .addTextChangedListener(
                object : android.text.TextWatcher {
                    override fun afterTextChanged(s: android.text.Editable?) {
                        if (!s.isNullOrEmpty()) {
                            AppUtils.showView(
                                parentBinding.peopleLayout.findViewById(
                                    R.id.clearFilterSearch
                                )
                            )
                        } else {
                            AppUtils.hideView(
                                parentBinding.peopleLayout.findViewById(
                                    R.id.clearFilterSearch
                                )
                            )
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }.also { filterSearchWatcher = it }
            )
        parentBinding.peopleLayout
            .findViewById<ImageButton>(R.id.clearFilterSearch)
            .setOnClickListener { clearFilterSearchField() }
        parentBinding.peopleLayout
            .findViewById<CustomTextView_Regular>(R.id.filterCancelTextView)
            .setOnClickListener { showFilterCancel() }
        parentBinding.peopleLayout
            .findViewById<ImageButton>(R.id.closeDrawer)
            .setOnClickListener { parentActivity.onBackPressed() }
        // Tapping the drawer search shows the cancel text, which showFilterCancel hides again.
        parentBinding.peopleLayout
            .findViewById<EditText>(R.id.searchFilter)
            .setOnClickListener {
                AppUtils.showView(parentBinding.peopleLayout.findViewById(R.id.filterCancelTextView))
            }
        // A null value counts as not loading.
        peopleViewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                showFilterLoading()
            } else {
                showFilterList()
            }
        }
        // A null result gives an empty list; the adapter gets a new ArrayList copy of the items.
        peopleViewModel.resultLiveData.observe(viewLifecycleOwner) {
            hideSkeleton()
            peopleListAdapter.updateList(ArrayList(it?.listOfItems ?: emptyList()))
        }
        // The error text uses whatever the drawer search field holds, not the people search term.
        peopleViewModel.errorEvent.observe(viewLifecycleOwner) {
            showNoResults(
                parentBinding.peopleLayout.findViewById<EditText>(R.id.searchFilter).text.toString()
            )
        }
        // A change of items also ends the pull-to-refresh spinner.
        peopleViewModel.itemsLiveData.observe(viewLifecycleOwner) {
            peopleListAdapter.notifyDataSetChanged()
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // A page of the chosen filter's values: the drawer lists them.
        peopleViewModel.detailLiveData.observe(viewLifecycleOwner) {
            adapterFilterList.setItems(peopleViewModel.filterOptions)
            updateSelectionState()
        }
        // Chips published by the view model replace the bar's items.
        peopleViewModel.filtersLiveData.observe(viewLifecycleOwner) {
            peopleFilterHorizontalAdapter.setItems(it)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshPeople()
        }
        binding.txtSelectedCount.setOnClickListener {
        }
        // The cast requires the host to be a GiveRecognitionActivity as well as a
        // LeftPeopleDrawerActivity.
        binding.btnNext.setOnClickListener {
            (parentActivity as GiveRecognitionActivity).showSelectAward()
        }
        // Filters are kept in the activity-scoped view model, so they are built only once; a
        // recreated view reuses them and restores the bar's visibility.
        if (peopleViewModel.activeFilters.isEmpty()) {
            loadFilters()
        } else {
            setFilterBarVisible(peopleViewModel.hasActiveFilters())
            AppUtils.showView(binding.view)
        }
        return binding.root
    }

    /**
     * Detaches what was added to views owned by the activity, which outlive this view; _binding is
     * cleared last, so binding throws if used afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val layout = parentBinding.peopleLayout
        filterSearchWatcher?.let { layout.findViewById<EditText>(R.id.searchFilter).removeTextChangedListener(it) }
        filterSearchWatcher = null
        endlessScrollListener?.let {
            layout.findViewById<RecyclerView>(R.id.filtersDataRecyclerview).removeOnScrollListener(it)
        }
        _binding = null
    }

    fun hideKeyboardForFilterSearch() = hideSearchKeyboard()

    /** A pull-to-refresh: page 0 again with the current term and filters. */
    fun resetSelection() = refreshPeople()

    /**
     * Exposes the flag raised by refreshPeople; in this class only this setter lowers it again.
     */
    var hasRefreshed: Boolean
        get() = isRefreshRequested
        set(value) { isRefreshRequested = value }

    companion object {
        /** Clears the search field as its clear button does. */
        fun resetSearch(fragment: UserSelectionFragment) = fragment.clearSearchInput()
    }
}
