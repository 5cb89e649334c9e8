/*
 * Lets the user pick people, either as a plain people list with a horizontal row of filter chips
 * or, when built by getInstance, as a recognition step bound to a delegate item. onAttach reads
 * the flow flag and the host listener, then onCreateView copies the delegate's who-can-win ids,
 * nominees and scheduled recipients into the activity-scoped PeopleViewModel. It also wires the
 * search box, the drawer views owned by the host LeftPeopleDrawerActivity and the LiveData
 * observers, and starts the first people load. The selection lives in peopleViewModel.filterMap,
 * and updateSelectionState reflects it in the Next button and the count. Drawer filter values flow
 * from hideSearch through applyFilters into searchResults, and the contentState observer shows
 * them; because the view model is activity-scoped, its lists outlive this fragment.
 */
package com.oblalin.aurora.sfcore.recognition.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsLogger
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.config2.AppPreferences
import bindings.LeftPeopleDrawerBinding
import app.databinding2.UserSelectionBinding
import helpers.AppHelpers
import helpers.getPeopleCategoryNamePlural
import app.listeners.MultiTypeListAdapter
import html.HtmlHelper
import java.util.Locale
import kotlinx.coroutines.launch
import app.adapter.NavigationDrawerAdapter
import app.people.PeopleViewModel
import app.people.model.PeopleListItem
import app.adapters.ListingAdapter
import androidx.appcompat.app.m_2
import filters.FilterModel
import app.recognition2.RecognitionViewModel
import ui.AwardFilterCallback
import app.recognition.UserSelectionObserver
import app.ui.AppUtils
import utils.EndlessScrollListener
import app.ui.ViewUtils

class UserSelectionFragment : BaseFragment() {

    var itemCount: Int = 0

    /**
     * Assigned in onCreateView before buildFilters runs there; calling buildFilters or
     * clearAllFilters earlier throws UninitializedPropertyAccessException.
     */
    lateinit var peopleFilterHorizontalAdapter : MultiTypeListAdapter
    /**
     * Pages the drawer's filter value list; hideSearch resets it and onDestroyView detaches it
     * from the activity-owned RecyclerView.
     */
    var endlessScrollListener: EndlessScrollListener? = null
    var pagingScrollListener: app.ui.EndlessScrollListener? = null
    /**
     * The drawer close and cancel actions pass this to hideSearch as reloadIfNeeded; searchPeople
     * and reloadPeople set it false, so the next hideSearch restarts the value list from offset 0.
     */
    var searchActive = false
    var needsReload = true
    /** The filter chip last tapped in the horizontal row (its values fill the drawer). */
    var selectedFilterPosition: Int = 0
    /**
     * Both reads and writes go to selectedFilterPosition, so the two names always hold the same
     * value.
     */
    var horizontalFilterSelectedPosition: Int
        get() = selectedFilterPosition
        set(value) { selectedFilterPosition = value }
    var pendingLoad = false
    var searchTriggered = false
    var refreshRequested = false
    /**
     * Last text typed in the people search box; reloadPeople reuses it, so pull-to-refresh keeps
     * the current query.
     */
    var currentSearchText = ""
    /**
     * Read from arguments in onAttach so it is known before onCreateView; false when there are no
     * arguments, true for instances built by getInstance.
     */
    var isRecognitionFlow = false
    /**
     * Non-null only in the recognition flow; Next hands the three id lists to it, and with null
     * the Next tap does nothing.
     */
    var companyValueListener: ICompanyValueAndExpertiseFragmentListener? = null

    /**
     * The cast throws ClassCastException if the fragment sits in any other activity; parentBinding
     * reaches the drawer views through it.
     */
    val leftDrawerActivity by lazy { requireActivity() as LeftPeopleDrawerActivity }

    /**
     * Scoped to the activity, so its lists, offsets and filterMap are shared with the host and
     * survive this fragment's view being recreated.
     */
    val peopleViewModel by lazy { ViewModelProvider(requireActivity())[PeopleViewModel::class.java] }
    val sharedViewModel by lazy { ViewModelProvider(requireActivity())[RecognitionViewModel::class.java] }
    lateinit var binding: UserSelectionBinding
    val mBinding: UserSelectionBinding get() = binding
    /**
     * Adapter of the drawer's filter value list, backed by peopleViewModel.searchResults.
     */
    lateinit var adapterFilterList: AwardFilterCallback
    /**
     * True when the delegate item is a nominate item; it picks the single-selection adapter and
     * keeps the selected count hidden.
     */
    var isNominateMode = false
    /** Keeps the selection footer hidden whatever the selection. */
    var hideSelectionFooter = false
    /**
     * Only one of these two adapters is set in onCreateView, depending on isNominateMode; reading
     * the other throws.
     */
    lateinit var peopleListSingleSelectionAdapter: NavigationDrawerAdapter
    lateinit var peopleListAdapter: ListingAdapter
    /**
     * Nominees keyed by peopleId; a null id is stored under "", so several null-id nominees
     * collapse into one entry and the last one wins.
     */
    private val nomineesById = HashMap<String, Any?>()
    /**
     * Kept so onDestroyView can remove it from the drawer's search field, which belongs to the
     * activity and outlives this view.
     */
    private var filterSearchWatcher: TextWatcher? = null

    /**
     * The cast below requires the host to implement ICompanyValueAndExpertiseFragmentListener
     * whenever isRecognitionFlow is true; otherwise attaching throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        isRecognitionFlow = arguments?.getBoolean("isRecognitionFlow") ?: false
        if(isRecognitionFlow){
            companyValueListener = context as ICompanyValueAndExpertiseFragmentListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout's peopleViewModel variable receives the RecognitionViewModel and its
        // viewModel variable the PeopleViewModel; the view lifecycle owner stops bound LiveData
        // with the view.
        binding = UserSelectionBinding.inflate(inflater, container, false).apply {
            peopleViewModel = this@UserSelectionFragment.sharedViewModel
            viewModel = this@UserSelectionFragment.peopleViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        // The delegate arguments below are read only in search mode, which here equals the
        // recognition flow.
        peopleViewModel.isSearchMode = isRecognitionFlow
        if(peopleViewModel.isSearchMode){
             arguments?.let {
                 // API 33 has the typed getParcelable; older releases use the untyped call, and
                 // the safe cast turns a value of another type into null.
                 val delegateItem =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                     it.getParcelable("delegate_item", DelegateItem::class.java)
                 } else {
                     it.getParcelable<Parcelable>("delegate_item") as? DelegateItem
                 }
                 // A missing delegate or a null isNominateItem gives false.
                 isNominateMode = if(delegateItem?.isNominateItem == true) true else false
                 //Nominate item of selected users to show
                 if (isNominateMode) {
                     // Nominees with peopleIds "a" and "b" give two entries, "a" and "b", each
                     // mapped to its nominee object.
                     delegateItem?.nominees?.forEach {
                            nomineesById.put(it?.peopleId ?: "",it)
                     }
                 }

                 // loadedItems, pendingItems and shownItems are emptied before they are refilled.
                 // They live in the activity-scoped PeopleViewModel and would otherwise keep ids
                 // from an earlier opening.
                 delegateItem?.whoCanWin?.let { whoCanWin ->
                     peopleViewModel.loadedItems.clear()
                     peopleViewModel.pendingItems.clear()
                     peopleViewModel.shownItems.clear()
                     // For the types location, department, all, location the result is one id in
                     // loadedItems, one in pendingItems, and the last entry is never read. The
                     // test is case-sensitive, so delegateReportsAll does not match "all" and goes
                     // to shownItems. Entries with a null or unmatched type are skipped.
                     for (whoCanWinItem in whoCanWin) {
                         val type = whoCanWinItem?.type
                         // "all" means no restriction, so the remaining entries are not read
                         if (type?.contains("all") == true) {
                             break
                         }
                         if (type?.contains("location") == true) {
                             peopleViewModel.loadedItems.add(whoCanWinItem.id)
                         } else if (type?.contains("department") == true) {
                             peopleViewModel.pendingItems.add(whoCanWinItem.id)
                         } else if (type?.contains("delegateReportsAll") == true || type?.contains("delegateReportsDirect") == true) {
                             peopleViewModel.shownItems.add(whoCanWinItem.id)
                         }
                     }
                 }

                // Recipients of a scheduled award are added to filterMap as preselected people,
                // keyed by peopleId or "" when null, on top of whatever filterMap already holds.
                if(delegateItem?.status == "SCHEDULED"){
                    val data = delegateItem.scheduleAwardDetail?.scheduledDirectAwardRecipient
                    data?.forEach {
                        peopleViewModel.filterMap[it?.peopleId ?: ""] = it
                    }
                }
            }
        }

        // Next stays disabled until updateSelectionState finds a non-empty filterMap.
        AppHelpers.disable(binding.btnNext)
        binding.horizontalScrollViewLayout.visibility = if(isRecognitionFlow) View.GONE else View.VISIBLE
        context?.getColor(R.color.black_60)?.let {
            binding.tvSelectedUserCount.setTextColor(it)
        }

        // Every toastMessage emission from RecognitionViewModel refreshes the Next button and the
        // count.
        sharedViewModel.toastMessage.observe(viewLifecycleOwner) { updateSelectionState() }

        binding.rvPeopleHorizontalFilter.addOnScrollListener(object : RecyclerView.OnScrollListener() {})

        binding.clearButton.setTextColor(AppPreferences.getBrandColor())

        binding.clearButton.setOnClickListener{
            clearAllFilters()
        }

        parentBinding.peopleLayout.closeAction.setOnClickListener {
            hideSearch(searchActive)
        }
        // Brand color
        parentBinding.peopleLayout.filterCancelTextView.setTextColor(AppPreferences.getBrandColor())
        ViewUtils.setProgressColor(parentBinding.peopleLayout.progressFilterLoading, AppPreferences.getBrandColor())

        // Set up search bar functionality
        binding.searchEditText.doAfterTextChanged { text ->
            if (text.isNullOrEmpty()) {
                ViewUtils.hideView(binding.clearSearch)
            } else {
                ViewUtils.showView(binding.clearSearch)
            }
            searchPeople(text?.toString() ?: "")
        }
        binding.clearSearch.setOnClickListener {
            clearSearchText()
        }
        // Tapping the selected count clears the search text, which reloads the unfiltered list
        // through the text watcher.
        binding.tvSelectedUserCount.setOnClickListener {
            clearSearchText()
        }
        binding.searchEditText.setOnClickListener {
            binding.searchEditText.requestFocus()
        }
        // Losing focus closes the soft keyboard.
        binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                AppUtils.hideKeyboard(binding.searchEditText)
            }
        }

        // Horizontal filter chips

        resetSearchField()

        peopleFilterHorizontalAdapter = MultiTypeListAdapter(this)
        // The chips share the view model's activeFilterList, which buildFilters refills further
        // down.
        peopleFilterHorizontalAdapter.setItems(peopleViewModel.activeFilterList)

        binding.rvPeopleHorizontalFilter.adapter = peopleFilterHorizontalAdapter

        // The cast needs rvUsers to have a LinearLayoutManager already; the divider follows its
        // orientation.
        binding.rvUsers.addItemDecoration(DividerItemDecoration(context,(binding.rvUsers.layoutManager as LinearLayoutManager).orientation))
        // Starts from the view model's current pageIndex, which may be left over from an earlier
        // opening, rather than from startPage.
        peopleViewModel.loadPeople(peopleViewModel.pageIndex,"",peopleViewModel.activeFilterList)

        if(isNominateMode){
            // Each pick replaces filterMap with at most one person; a null pick leaves it empty,
            // so Next becomes disabled.
            peopleListSingleSelectionAdapter = NavigationDrawerAdapter(nomineesById) { person ->
                // The one person picked (or none) is the selection that Next hands on.
                peopleViewModel.filterMap.clear()
                (person as PeopleItem?)?.let { peopleViewModel.filterMap[it.peopleId ?: ""] = it }
                updateSelectionState()
            }
            binding.rvUsers.itemAnimator = null
            binding.rvUsers.adapter = peopleListSingleSelectionAdapter
        }else{
            peopleListAdapter = ListingAdapter(peopleViewModel, m_2<Any>(this, 7))
            binding.rvUsers.adapter = peopleListAdapter
        }

        // The drawer value list shows searchResults; the contentState observer pushes each new
        // page into it.
        adapterFilterList = AwardFilterCallback(this)
        adapterFilterList.setItems(peopleViewModel.searchResults)
        parentBinding.peopleLayout.filtersDataRecyclerview.adapter = adapterFilterList
        // onLoadMore ignores page and totalItemsCount; it requests the next values from
        // currentOffset with the drawer's search text, and does nothing while tagFilter is null.
        endlessScrollListener = object : EndlessScrollListener(
            parentBinding.peopleLayout.filtersDataRecyclerview.layoutManager
        ) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                peopleViewModel.tagFilter?.let {
                    peopleViewModel.applyFilters(
                        parentBinding.peopleLayout.searchFilter.text.toString(),
                        peopleViewModel.currentOffset,
                        it
                    )
                }
            }
        }
        // The property is a nullable var, so the non-null cast is needed even though it was just
        // assigned.
        parentBinding.peopleLayout.filtersDataRecyclerview.addOnScrollListener(endlessScrollListener as EndlessScrollListener)
        // doAfterTextChanged returns the TextWatcher it adds; it is kept for removal in
        // onDestroyView. This watcher only toggles the clear icon and starts no search.
        filterSearchWatcher = parentBinding.peopleLayout.searchFilter.doAfterTextChanged { text ->
            if (text.isNullOrEmpty()) {
                ViewUtils.hideView(parentBinding.peopleLayout.clearFilterSearch)
            } else {
                ViewUtils.showView(parentBinding.peopleLayout.clearFilterSearch)
            }
        }

        parentBinding.peopleLayout.clearFilterSearch.setOnClickListener{ clearFilterSearch() }

        parentBinding.peopleLayout.filterCancelTextView.setOnClickListener{ hideSearch(searchActive) }
        // This replaces the closeAction listener set earlier, since a View holds one click
        // listener; closing now resets the drawer search field before hiding the search.
        parentBinding.peopleLayout.closeAction.setOnClickListener{
            resetSearchField()
            hideSearch(searchActive)
        }
        parentBinding.peopleLayout.searchFilter.setOnClickListener{ parentBinding.peopleLayout.searchFilter.requestFocus() }
        // On each loadedLiveData emission the drawer shows its loading layout and the selection
        // footer is refreshed.
        peopleViewModel.loadedLiveData.observe(viewLifecycleOwner) {
                updateEmptyState()
                updateSelectionState()
        }
        // A page of the chosen filter's values: the drawer lists them.
        peopleViewModel.contentState.observe(viewLifecycleOwner) { adapterFilterList.updateItems(peopleViewModel.searchResults); showFilterResults() }
        // The skeleton is hidden before the paging state is handed on.
        peopleViewModel.pagingState.observe(viewLifecycleOwner) { hideSkeleton(); UserSelectionObserver(this, 3).invoke(it) }
        peopleViewModel.shownLiveData.observe(viewLifecycleOwner) { updateEmptyState() }
        sharedViewModel.toastMessage.observe(viewLifecycleOwner) { updateSelectionState() }
        peopleViewModel.errorState.observe(viewLifecycleOwner) {  }
        // A new filter list replaces the chips.
        peopleViewModel.filtersLiveData.observe(viewLifecycleOwner) { peopleFilterHorizontalAdapter.setItems(it) }
        binding.swipeRefresh.setOnRefreshListener { reloadPeople() }

        binding.txtSelectedCount.setOnClickListener {
            binding.rvUsers.scrollToPosition(0)
        }

        // Hands over the location, department and delegate-report id lists filled from the
        // delegate's who-can-win entries.
        binding.btnNext.setOnClickListener {
            companyValueListener?.setfilterdDepartmentLocation(peopleViewModel.loadedItems,peopleViewModel.pendingItems,peopleViewModel.shownItems)
        }
        // Outside the recognition flow the list is emptied first, because buildFilters only
        // appends; without this a reopened fragment would show duplicate chips.
        if(!isRecognitionFlow) {
            peopleViewModel.activeFilterList.clear()
            buildFilters() // Build the filters for the people search
        }
        return binding.root
    }

    /**
     * The drawer views belong to the activity, so both listeners, which reference this fragment,
     * are removed before the view goes away.
     */
    override fun onDestroyView() {
        endlessScrollListener?.let { parentBinding.peopleLayout.filtersDataRecyclerview.removeOnScrollListener(it) }
        filterSearchWatcher?.let { parentBinding.peopleLayout.searchFilter.removeTextChangedListener(it) }
        filterSearchWatcher = null
        super.onDestroyView()
    }

    /** Empties the people search field. */
    fun clearSearchQuery() {
        binding.searchEditText.text.clear()
    }

    /**
     * pageIndex is reset to 0 so a new query starts from the first page rather than the page
     * reached under the old one.
     */
    private fun searchPeople(searchText: String) {
        currentSearchText = searchText
        searchTriggered = true
        searchActive = false
        peopleViewModel.pageIndex = 0
        peopleViewModel.loadPeople(peopleViewModel.pageIndex, searchText, peopleViewModel.activeFilterList)
    }

    /**
     * Runs only when viewCache has no search term. It appends one "all" entry to searchResults
     * chosen by the cached action or target: department before location, then the category target,
     * then segment, then getFieldValues. An action of "searchLocation" lowercases to
     * "searchlocation" and gets the locations title with id "". Only the segment entry uses its
     * name as its id. If nothing matches, nothing is added.
     */
    fun addFilterChip(isChecked: Boolean) {

        if (!AppUtils.isNonEmpty(peopleViewModel.viewCache["term"] as String?)) {
            val filterModel = PeopleListItem()
            filterModel.setSelected(isChecked)

                val viewCacheActionLowerCase = peopleViewModel.viewCache["action"].toString().lowercase(Locale.ROOT)
                if (viewCacheActionLowerCase.contains("department")) {
                    filterModel.setName(context?.getString(R.string.peopleFilter_all_filter, context?.getString(R.string.peopleFilter_department)))
                    filterModel.setId("")

                    peopleViewModel.searchResults.add(filterModel)
                } else if (peopleViewModel.viewCache["action"].toString().lowercase(Locale.ROOT).contains("location")) {
                    filterModel.setName(context?.getString(R.string.peopleFilter_all_filter, context?.getString(R.string.peopleFilter_locations)))
                    filterModel.setId("")
                    peopleViewModel.searchResults.add(filterModel)

                } else if (peopleViewModel.viewCache["target"].toString().contains("PeopleCategoryDataServer")) {
                    filterModel.setName(context?.getString(R.string.peopleFilter_all_filter, getPeopleCategoryNamePlural() ?: ""))
                    filterModel.setId("")
                    peopleViewModel.searchResults.add(filterModel)
                }
                else if (peopleViewModel.viewCache["action"].toString().lowercase(Locale.ROOT).contains("segment")) {
                    filterModel.setName(getSegmentFilterTitle())
                    filterModel.setId(filterModel.getName())
                    peopleViewModel.searchResults.add(filterModel)
                }
                else if(peopleViewModel.viewCache["action"].toString().contains("getFieldValues")){

                    // The cast requires viewCache to hold a FilterModel under "filterData"; a
                    // missing value throws.
                    val filterDataItem = peopleViewModel.viewCache["filterData"] as FilterModel
                    val title = filterDataItem.title
                    context?.let {
                        filterModel.setName(it.getString(R.string.peopleFilter_all_filter, title))
                        filterModel.setId("")
                        peopleViewModel.searchResults.add(filterModel)
                    }
                }

        }
    }

    /**
     * Shows the drawer's loading layout and hides both the value list and the error text.
     */
    private fun updateEmptyState() {
        ViewUtils.showView(parentBinding.peopleLayout.filterLoadingLayout)
        ViewUtils.hideView(parentBinding.peopleLayout.filtersDataRecyclerview)
        ViewUtils.hideView(parentBinding.peopleLayout.errorFilterTextView)
    }

    /**
     * Setting null empties the field; hiding the keyboard is posted to the field's queue, so it
     * runs after the current pass.
     */
    fun resetSearchField() {
        parentBinding.peopleLayout.searchFilter.setText(null)
        ViewUtils.hideView(parentBinding.peopleLayout.filterCancelTextView)
        ViewUtils.hideView(parentBinding.peopleLayout.clearFilterSearch)
        parentBinding.peopleLayout.searchFilter.post {
            AppUtils.hideKeyboard(parentBinding.peopleLayout.searchFilter)
        }
    }

    /**
     * Loads page 0 with an empty query but leaves currentSearchText as it is, so a later
     * reloadPeople brings the old query back.
     */
    fun reloadWithoutSearch() {
        val activeFilters = peopleViewModel.activeFilterList
        peopleViewModel.loadPeople(0, "", activeFilters)
    }

    /**
     * With reloadIfNeeded false, the offset, scroll listener and value list are reset and the
     * shimmer is shown, so the request starts at offset 0. With true, it continues from
     * currentOffset. Either way the request uses empty text, is skipped when tagFilter is null,
     * and the tap is still logged.
     */
    fun hideSearch(reloadIfNeeded: Boolean) {
        // Clear the no results text.
        parentBinding.peopleLayout.errorFilterTextView.text = ""
        ViewUtils.showView(parentBinding.peopleLayout.searchLayout)
        AppUtils.hideKeyboard(parentBinding.peopleLayout.searchFilter)

        if (!reloadIfNeeded) {
            peopleViewModel.currentOffset = 0
            endlessScrollListener?.reset()
            peopleViewModel.searchResults.clear()
            adapterFilterList.setItems(peopleViewModel.searchResults)
            needsReload = true

            // parentBinding goes through requireActivity, so the drawer views are touched only
            // while the fragment is added.
            if (isAdded) {
                ViewUtils.showView(parentBinding.peopleLayout.filterSkeletonLayout.skeletonLayout)
                parentBinding.peopleLayout.filterSkeletonLayout.skeletonLayout.startShimmer()
            }
        }

        peopleViewModel.tagFilter?.let {
            peopleViewModel.applyFilters("",peopleViewModel.currentOffset, it)
        }
        AnalyticsLogger.logFilterPeopleTap(peopleViewModel.tagFilter?.label)
    }

    private fun clearSearchText(){
        binding.searchEditText.text.clear()
        ViewUtils.hideView(binding.clearSearch)
        AppUtils.hideKeyboard(binding.searchEditText)
    }

    fun clearFilterSearch() {
        ViewUtils.hideView(parentBinding.peopleLayout.clearFilterSearch)
        parentBinding.peopleLayout.searchFilter.text.clear()
    }

    /**
     * Hides the loading layout and the list and shows the error text, with the search text in bold
     * after the no-results string; the HtmlHelper path is taken from API 24.
     */
    fun showNoResults(search: String) {
        ViewUtils.hideView(parentBinding.peopleLayout.filterLoadingLayout)
        ViewUtils.hideView(parentBinding.peopleLayout.filtersDataRecyclerview)
        ViewUtils.showView(parentBinding.peopleLayout.errorFilterTextView)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            parentBinding.peopleLayout.errorFilterTextView.text = HtmlHelper.fromHtml(getString(R.string.peopleSearch_no_results_for) + " <b>$search</b>")
        } else {
            parentBinding.peopleLayout.errorFilterTextView.text = Html.fromHtml(getString(R.string.peopleSearch_no_results_for) + " <b>$search</b>")
        }
        hideSkeleton()
    }

    /**
     * Read on every access through the host activity, so it is valid only while attached to
     * LeftPeopleDrawerActivity.
     */
    val parentBinding: LeftPeopleDrawerBinding
        get() = leftDrawerActivity.parentBinding

    private fun setFilterRowVisible(visible: Boolean) {
        if (visible) {
            ViewUtils.showView(binding.horizontalScrollViewLayout)
        } else {
            ViewUtils.hideView(binding.horizontalScrollViewLayout)
        }
    }

    /**
     * With three people in filterMap, Next is enabled, the count is shown with "3" unless in
     * nominate mode, and the text is set. With none, Next is disabled and the count is hidden,
     * though its text is still set to 0.
     */
    fun updateSelectionState() {
        val hasSelectedUsers = peopleViewModel.filterMap.isNotEmpty()
        if (hasSelectedUsers) {
            AppHelpers.enable(binding.btnNext)
            if(!isNominateMode)
                ViewUtils.showView(binding.txtSelectedCount)
        } else {
            AppHelpers.disable(binding.btnNext)
            ViewUtils.hideView(binding.txtSelectedCount)
        }
         binding.txtSelectedCount.text = getString(R.string.recognition_selected_users, "${peopleViewModel.filterMap.size}")
    }

    /**
     * Appends chips in this order: department, location when city, country or state display is on,
     * category, expertise with no preference check, then segment. Callers empty activeFilterList
     * first, because repeated calls would append duplicates.
     */
    fun buildFilters() { // Add the people filters to the horizontal filter row

        val hasActiveFilters = peopleViewModel.hasActiveFilters()
        setFilterRowVisible(hasActiveFilters)

        if (hasActiveFilters) {
            val departmentTitle = requireContext().getString(R.string.peopleFilter_department)
            val locationTitle = requireContext().getString(R.string.peopleFilter_locations)
            val expertiseTitle = requireContext().getString(R.string.profile_expertise)

            if (AppPreferences.isDepartmentDisplayOn()) {
                peopleViewModel.peopleFilter = FilterModel(departmentTitle, false, "searchDepartment", "peopledataserver", "", "", departmentTitle,"department")
                peopleViewModel.activeFilterList.add(peopleViewModel.peopleFilter!!)
            }
            if (AppPreferences.isCityDisplayOn() || AppPreferences.isCountryDisplayOn() || AppPreferences.isStateDisplayOn()) {
                peopleViewModel.groupFilter = FilterModel(locationTitle, false, "searchLocation", "peopledataserver", "", "", locationTitle,"location")
                peopleViewModel.activeFilterList.add(peopleViewModel.groupFilter!!)
            }
            if (AppPreferences.isCategoryDisplayOn()) {
                peopleViewModel.teamFilter = FilterModel(getPeopleCategoryNamePlural() ?: "", false, "search", "PeopleCategoryDataServer", "", "", getPeopleCategoryNamePlural() ?: "","category")
                peopleViewModel.activeFilterList.add(peopleViewModel.teamFilter!!)
            }

            peopleViewModel.activeFilterList.add(FilterModel(expertiseTitle, false, "search", "ExpertiseDataServer", "", "", expertiseTitle,"expertise"))

            if (AppPreferences.isSegmentEnabledStored()) {
                // The segment chip is stored in peopleViewModel.locationFilter.
                peopleViewModel.locationFilter = FilterModel(AppPreferences.getSegmentAttributeValue(), false, "segment", "nothing", "", "", AppPreferences.getSegmentColumnName(),"segment")
                peopleViewModel.activeFilterList.add(peopleViewModel.locationFilter!!)
            }

            // Launched in the view model's scope, so it is not cancelled when this fragment's view
            // is destroyed.
            peopleViewModel.viewModelScope.launch {
                peopleViewModel.setAllFilters()
            }

            peopleFilterHorizontalAdapter.setItems(peopleViewModel.activeFilterList)
            // Row visibility is computed again after the chips are added.
            setFilterRowVisible(peopleViewModel.hasActiveFilters())

            ViewUtils.showView(binding.view)
        }
    }

    /**
     * Case-sensitive checks in order: a column "Company Name" gets the companies title, and a
     * column "Region" matches none and uses its own name in the "all" string.
     */
    private fun getSegmentFilterTitle(): String {
        return when {
            AppPreferences.getSegmentColumnName().contains("Company") -> getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_companies))
            AppPreferences.getSegmentColumnName().contains("Division") -> getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_divisions))
            AppPreferences.getSegmentColumnName().contains("Country") -> getString(R.string.peopleFilter_all_filter, getString(R.string.people_segment_countries))
            AppPreferences.getSegmentColumnName().contains("Department") -> getString(R.string.peopleFilter_all_filter, getString(R.string.peopleFilter_department))
            else -> getString(R.string.peopleFilter_all_filter, AppPreferences.getSegmentColumnName())
        }
    }

    /**
     * Guarded by isAdded because parentBinding needs the activity.
     */
    fun hideSkeleton() {
        if (isAdded) {
            ViewUtils.hideView(parentBinding.peopleLayout.filterSkeletonLayout.skeletonLayout)
            parentBinding.peopleLayout.filterSkeletonLayout.skeletonLayout.stopShimmer()
        }
    }

    // The drawer click handler's names for the view model, value list adapter and segment entry.
    val viewModel: PeopleViewModel get() = peopleViewModel
    /**
     * These aliases expose the fragment's own members under the names the drawer click handler
     * uses.
     */
    val segmentAdapter: AwardFilterCallback get() = adapterFilterList
    val segmentLabel: String get() = getSegmentFilterTitle()
    fun showSegmentList() = showFilterResults()
    /** Loads the tapped filter's values (see hideSearch). */
    fun applyFilter(reloadIfNeeded: Boolean) = hideSearch(reloadIfNeeded)

    /** Shows the filter values list (the results of a filter search). */
    fun showFilterList() = showFilterResults()

    /**
     * Shows the value list and hides the loading layout and the error text.
     */
    fun showFilterResults() {
        ViewUtils.hideView(parentBinding.peopleLayout.filterLoadingLayout)
        ViewUtils.showView(parentBinding.peopleLayout.filtersDataRecyclerview)
        ViewUtils.hideView(parentBinding.peopleLayout.errorFilterTextView)
    }

    /**
     * Empties the chips, rebuilds the default set, hides the clear button, empties indexMap and
     * the drawer search field, then reloads people with the current query from startPage.
     */
    fun clearAllFilters() {
        needsReload = true
        peopleViewModel.currentOffset = 0
        peopleViewModel.activeFilterList.clear()
        buildFilters()
        peopleFilterHorizontalAdapter.setItems(peopleViewModel.activeFilterList)
        ViewUtils.hideView(binding.clearButton)
        peopleViewModel.indexMap.clear()
        parentBinding.peopleLayout.searchFilter.text.clear()
        reloadPeople()
    }

    companion object {
        /**
         * First page requested by reloadPeople.
         */
        const val startPage = 0

        /** Searches the people of [fragment] for [query] from the first page. */
        @JvmStatic
        fun applySearchQuery(fragment: UserSelectionFragment, query: String) = fragment.searchPeople(query)

        /** Shows the filter values list of [fragment]. */
        @JvmStatic
        fun showFilterResults(fragment: UserSelectionFragment) = fragment.showFilterResults()

        /** Redraws the selection count and footer of [fragment]. */
        @JvmStatic
        fun updateSelectionState(fragment: UserSelectionFragment) = fragment.updateSelectionState()

        /** The people step of a hub award: its delegate's who-can-win lists apply; [isSkippable] lets it be skipped. */
        @JvmStatic
        fun getInstance(isSkippable: Boolean, delegateItem: DelegateItem?) = UserSelectionFragment().apply {
            // isRecognitionFlow true makes onAttach require the listener from the host and makes
            // onCreateView read the delegate item.
            arguments = Bundle().apply {
                putBoolean("isRecognitionFlow", true)
                putBoolean("isSkippable", isSkippable)
                putParcelable("delegate_item", delegateItem)
            }
        }
    }

    /**
     * Always requests startPage with the current query but leaves peopleViewModel.pageIndex
     * unchanged.
     */
    fun reloadPeople() {
        searchActive = false
        refreshRequested = true
        peopleViewModel.loadPeople(startPage, currentSearchText, peopleViewModel.activeFilterList)
    }
}
