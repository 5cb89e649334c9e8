package people.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.image.OneShotLiveData
import app.image.SequentialLiveData
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.commons.model.people.PeopleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefsHolder
import ui.error.BaseViewModel
import filters.FilterModel
import java.util.WeakHashMap
import java.util.concurrent.CancellationException

class PeopleViewModel(
    @JvmField
    val peopleRepo: ChatApi
) : BaseViewModel(null) {

    @JvmField
    val selectedItems: ArrayList<PeopleItem> = ArrayList()

    @JvmField
    var departmentFilter: FilterModel? = null

    @JvmField
    var locationFilter: FilterModel? = null

    @JvmField
    var categoryFilter: FilterModel? = null

    @JvmField
    var typeFilter: FilterModel? = null

    @JvmField
    var sortFilter: FilterModel? = null

    @JvmField
    public var pageIndex: Int = 0

    @JvmField
    val itemsLiveData: SequentialLiveData<ArrayList<PeopleItem>?> = SequentialLiveData()

    @JvmField
    val resultLiveData: SequentialLiveData<PeopleContentResult?> = SequentialLiveData()

    @JvmField
    val detailLiveData: SequentialLiveData<ut.SearchTermResult?> = SequentialLiveData()

    @JvmField
    var filterParams: WeakHashMap<String, Any?> = WeakHashMap()

    @JvmField
    var fetchJob: Job? = null

    @JvmField
    val pendingItems: ArrayList<PeopleItem> = ArrayList()

    @JvmField
    val cache: HashMap<String?, Any?> = HashMap()

    @JvmField
    val activeFilters: ArrayList<FilterModel> = ArrayList()

    @JvmField
    val filterOptions: ArrayList<Any> = ArrayList()

    @JvmField
    val filterCache: HashMap<String, Any> = HashMap()

    // The drawer's names: the tapped filter, its value list, and the values kept per filter.
    var selectedFilter: FilterModel?
        get() = sortFilter
        set(value) { sortFilter = value }
    val segmentList: ArrayList<Any> get() = filterOptions
    val savedSegments: HashMap<String, Any> get() = filterCache

    @JvmField
    public var totalCount: Int? = 0

    @JvmField
    val errorEvent: OneShotLiveData<Any?> = OneShotLiveData()

    /** The people list's visibility (View.VISIBLE, GONE...); a fetch hides it until its answer. */
    @JvmField
    val viewState: MutableLiveData<Int> = MutableLiveData()

    /** Whether a people page or list is loading. */
    @JvmField
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /** Set once a list load has answered, with or without success. */
    @JvmField
    val contentLoaded: MutableLiveData<Boolean> = MutableLiveData()

    /** The last load's failure, with the number of people shown when it came. */
    @JvmField
    val errorLiveData: MutableLiveData<Pair<Throwable, Int>> = MutableLiveData()

    /** The page of the filter values being searched; a new search starts it again at 0. */
    @JvmField
    var filterPageIndex: Int = 0

    /**
     * A failed load: loading ends and the failure is kept (errorLiveData) with shownCount, the
     * number of people shown; isLoadMore tells a later page's failure.
     */
    fun handleError(throwable: Throwable, shownCount: Int, isLoadMore: Boolean) {
        loadingLiveData.postValue(false)
        errorLiveData.postValue(Pair(throwable, shownCount))
    }

    /** The filter chips, again once the profile field chips are added. */
    val filtersLiveData: SequentialLiveData<ArrayList<FilterModel>> = SequentialLiveData()

    /**
     * Adds a chip (action "getFieldValues") for each custom people attribute kept on the device,
     * after the default chips, and posts the chips again.
     */
    suspend fun loadProfileFieldFilters() {
        val attributes = withContext(Dispatchers.IO) { ui.CustomAttributeLoader().fetchTabData() } ?: return
        for (attribute in attributes) {
            val fieldName = attribute.fieldName ?: continue
            activeFilters.add(FilterModel(fieldName, false, "getFieldValues", "peopledataserver", "", "", fieldName, attribute.singular ?: ""))
        }
        filtersLiveData.postValue(activeFilters)
    }

    /**
     * The values of [filterData] (its type) matching [query], as options of the filter drawer:
     * the first page replaces the options. detailLiveData gets the page, errorEvent a failure.
     */
    suspend fun fetchFilterValues(query: String, filterData: FilterModel) {
        loadingLiveData.postValue(true)
        try {
            val response = peopleRepo.searchFilterValues(filterData.type, query)
            val page = response.body()?.result
            if (response.isSuccessful && page != null) {
                withContext(Dispatchers.Main) {
                    if (filterPageIndex == 0) filterOptions.clear()
                    page.listOfItems?.forEach { value ->
                        filterOptions.add(options.FilterOption().apply {
                            id = value.id
                            name = value.name
                        })
                    }
                    filterPageIndex = page.nextPageToken ?: 0
                    detailLiveData.value = page
                }
            } else {
                errorEvent.postValue(Throwable(response.code().toString()))
            }
        } catch (e: Exception) {
            errorEvent.postValue(e)
        }
        loadingLiveData.postValue(false)
    }

    fun hasActiveFilters(): Boolean {
        // Reads the isCategoryDisplayOn preference, which is false when unset.
        val hasDepartment = PrefsHolder.prefs.getBoolean("isCategoryDisplayOn", false)
        return hasDepartment || e_2.X() || e_2.V() || e_2.W() || e_2.e0() || (!activeFilters.isEmpty())
    }

    fun fetchPeople(
        startIndex: Int?,
        searchText: String?,
        listOfFiltersHorizontal: ArrayList<FilterModel>
    ) {
        // stop a fetch that is still running before starting a new one
        try {
            // Only a still-active job is cancelled. A finished or null job is left alone.
            if (fetchJob?.isActive == true) {
                val job = fetchJob
                if (job != null) {
                    job.cancel(null)
                }
            }
        } catch (ignored: CancellationException) {
        }
        viewState.setValue(8)
        // The job is kept so that the next call can cancel this fetch. It runs on the main thread,
        // where its collector sets the live data (the service's calls suspend off it).
        fetchJob = viewModelScope.launch {
            FetchPeopleLambda(this@PeopleViewModel, searchText, startIndex, listOfFiltersHorizontal).fetch()
        }
    }

    companion object {
        @JvmStatic
        fun findFilterId(searchFor: String, selectedFilter: ArrayList<FilterModel>): String? {
            // Returns the id of the first filter whose type matches and for which g_2.H(id) holds.
            // For "category", the first non-matching filter returns "All" at once, so later
            // filters are never checked. For example, [location, category] gives "All". An empty
            // list gives null.
            for (filterModel in selectedFilter) {
                if (filterModel.type == searchFor && g_2.H(filterModel.id)) {
                    return filterModel.id
                }
                if (searchFor == "category") {
                    return "All"
                }
            }
            return null
        }
    }
}
