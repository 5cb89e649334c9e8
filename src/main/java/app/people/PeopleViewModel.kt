package app.people

import app.people.model.PeopleListItem
import android.view.View

import androidx.lifecycle.viewModelScope

import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.commons.model.people.PeopleItem

import app.image.OneShotLiveData
import app.image.SequentialLiveData

import app.config2.AppPreferences

import ui.error.BaseViewModel

import filters.FilterModel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.HashMap
import java.util.WeakHashMap

/**
 * Holds the people list, search state and active filters for the people screen, and starts the
 * repository loads.
 */
class PeopleViewModel(private val peopleRepo: EnvRepository) : BaseViewModel(null) {
    var groupFilter: FilterModel? = null
    var teamFilter: FilterModel? = null
    var peopleFilter : FilterModel? = null
    var locationFilter : FilterModel? = null
    var tagFilter : FilterModel? = null
    var pageIndex = 0
    var isSearchMode = false

    val loadingState = SequentialLiveData<Boolean>()
    val contentState = SequentialLiveData<PeopleContentResult>()
    val errorState = SequentialLiveData<Throwable>()

    var viewCache: HashMap<String, Any?> = HashMap()

    val peopleList: ArrayList<PeopleItem?> = ArrayList()
    val selectedList: ArrayList<PeopleItem> = ArrayList()



    /** The people picked, by peopleId. */
    val filterMap = HashMap<String, PeopleItem?>()
    val selectedUsers: HashMap<String, PeopleItem?> get() = filterMap
    val selectedPeopleIds: HashMap<String, PeopleItem?> get() = filterMap
    @Suppress("UNCHECKED_CAST")
    val selectedPeople: ArrayList<PeopleItem?> get() = selectedList as ArrayList<PeopleItem?>
    // A load of people ended (loadingState), or failed (errorState).
    val loadedLiveData: SequentialLiveData<Boolean> get() = loadingState
    val shownLiveData: SequentialLiveData<Throwable> get() = errorState

    val activeFilterList : ArrayList<FilterModel> = ArrayList()
    val searchResults : ArrayList<PeopleListItem> = ArrayList()
    val indexMap = HashMap<Any?, PeopleListItem?>()

    var currentOffset : Int? = 0

    // The filter chips, the value chosen per filter type, the paging offset and each type's
    // default chip, under the names the chip click handler uses.
    val listOfFilters: ArrayList<FilterModel> get() = activeFilterList
    val selectedFilters: HashMap<Any?, PeopleListItem?> get() = indexMap
    var offset: Int?
        get() = currentOffset
        set(value) { currentOffset = value }
    val defaultDepartmentFilter: FilterModel? get() = peopleFilter
    val defaultLocationFilter: FilterModel? get() = groupFilter
    val defaultCategoryFilter: FilterModel? get() = teamFilter
    val defaultSegmentFilter: FilterModel? get() = locationFilter

    val pagingState = OneShotLiveData<PeopleContentResult>()

    private var isMentionLoading  : Job? = null

    init {
        peopleRepo.owner = this
    }


    /** Who can win a hub award: the department, location and delegate-report ids. */
    val pendingItems = ArrayList<String?>()
    val loadedItems = ArrayList<String?>()
    val shownItems = ArrayList<String?>()


    /**
     * Drops every item whose peopleId is the signed-in user's (of the signed-in app type) by assigning
     * a new filtered list rather than editing the old one.
     */
    fun filterOutCurrentUser(peopleContentResult:PeopleContentResult?) {
        peopleContentResult?.listOfItems = (peopleContentResult?.listOfItems?.filter {
            it.peopleId != if (com.oblalin.aurora.application.App.getAppType() == 2) com.google.gson.internal.e_2.I() else AppPreferences.getPeopleId()
        } as ArrayList<PeopleItem>)
    }


    /**
     * Runs on the IO dispatcher and is not kept in isMentionLoading, so loadPeople never cancels
     * it.
     */
    /** The filter whose values are listed (the one a filter search applies to). */
    val currentFilter: FilterModel? get() = tagFilter
    // The drawer's names: the tapped filter, its value list, and the values kept per filter title.
    var selectedFilter: FilterModel?
        get() = tagFilter
        set(value) { tagFilter = value }
    val segmentList: ArrayList<PeopleListItem> get() = searchResults
    val savedSegments: HashMap<Any?, PeopleListItem?> get() = indexMap

    fun applyFilter(searchTxt: String?, offset: Int?, filterData: FilterModel) = applyFilters(searchTxt, offset, filterData)

    fun applyFilters(searchTxt:String?,offset:Int?,filterData: FilterModel){
        viewModelScope.launch(Dispatchers.IO) {
            peopleRepo.applyFilter(filterData, searchTxt, offset)
        }
    }

    /**
     * Search mode fetches mention data and otherwise loads filtered data. Both paths cancel the
     * previous job first, so isMentionLoading only ever refers to the latest load.
     */
    fun loadPeople(offset: Int?, searchTxt: String?,listOfFiltersHorizontal : ArrayList<FilterModel>){
        if(isSearchMode){
            // A null query is sent as an empty string.
            val searchText = searchTxt ?: ""
            try {
                isMentionLoading?.let {
                    if(it.isActive) it.cancel()
                }
            } catch (e : CancellationException){

            }
            visibilityState.value = View.GONE
            isMentionLoading = viewModelScope.launch(Dispatchers.IO) {
                peopleRepo.fetchMentionData(searchText)
            }
            // Return so the filtered load is not started as well.
            return
        }
        try {
            isMentionLoading?.let {
                if(it.isActive) it.cancel()
            }
        } catch (e : CancellationException){

        }
        visibilityState.value = View.GONE
        isMentionLoading = viewModelScope.launch(Dispatchers.IO){
            peopleRepo.getFilteredData(offset, searchTxt, listOfFiltersHorizontal)
        }
    }

    /**
     * True whenever any of these display preferences is on, even with no entries in
     * activeFilterList. Otherwise true only when activeFilterList is non-empty.
     */
    /** The filter chips again, once the custom attribute chips are added. */
    val filtersLiveData = SequentialLiveData<ArrayList<FilterModel>>()

    /**
     * Adds a chip (action "getFieldValues") for each custom people attribute kept on the device,
     * after the default chips, and posts the chips again.
     */
    suspend fun setAllFilters() {
        val attributes = kotlinx.coroutines.withContext(Dispatchers.IO) { ui.CustomAttributeLoader().fetchTabData() } ?: return
        for (attribute in attributes) {
            activeFilterList.add(FilterModel(attribute.fieldName, false, "getFieldValues", "peopledataserver", "", "", attribute.fieldName, attribute.singular ?: ""))
        }
        filtersLiveData.postValue(activeFilterList)
    }

    fun hasActiveFilters() : Boolean{
        return when {
            AppPreferences.isCategoryDisplayOn() -> true
            AppPreferences.isDepartmentDisplayOn() -> true
            AppPreferences.isCityDisplayOn() -> true
            AppPreferences.isCountryDisplayOn() -> true
            AppPreferences.isStateDisplayOn() -> true
            else -> activeFilterList.size>0
            }
        }
    }
