package app.viewmodel.flow

import androidx.lifecycle.h0_2
import androidx.lifecycle.map
import app.dorlaza.DorlaZaSource
import app.image.SequentialLiveData
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import ui.error.ErrorViewModel
import app.util.ListUtils
import briletra.DorlaZaSelection

class CompanyValueViewModel(
    val repository: DorlaZaSource,
) : ErrorViewModel(), DorlaZaSelection {

    var job: Job? = null
    /** Whether any value is chosen (the title then shows the count). */
    val companyValueSelection = SequentialLiveData<Boolean>()

    /** After a load: (progress bar, (empty view, empty text resource)). */
    val emptyState = SequentialLiveData<Pair<Int, Pair<Int, Int>>>()
    val selectedValuesHolder = SequentialLiveData<LinkedHashMap<Any?, CompanyValueItem?>>()
    var selectedIndex = -1
    var query = ""
    val defaultTitle = ""
    val suggestedValuesHolder = SequentialLiveData<List<CompanyValueItem?>>()
    val selectedIdsHolder = SequentialLiveData<Pair<Boolean, List<CompanyValueItem?>>>()
    val suggestedItems = ArrayList<CompanyValueItem?>()
    val displayItems = ArrayList<CompanyValueItem?>()
    val pendingItems = ArrayList<CompanyValueItem>()

    val loadingState = SequentialLiveData<Boolean>()
    /** Next is enabled once a value is chosen; the list refreshes while loading (as the binding reads them). */
    @JvmField
    val nextEnabledLiveData: androidx.lifecycle.LiveData<Boolean> = companyValueSelection
    @JvmField
    val refreshingLiveData: androidx.lifecycle.LiveData<Boolean> = loadingState
    /** Taps on a listed value, as (its index in displayItems, the value). */
    val valueClicks = SequentialLiveData<Pair<Int, CompanyValueItem>>()
    val awardsLiveData = h0_2<Boolean>()
    val errorLiveData = h0_2<Any>()
    val onSearchClicked = h0_2<Boolean?>()

    var lastSearchTitle = ""

    // Suggested values are shown between a title row and a divider row.
    fun buildDisplayItems() {
        // Appends without clearing, so each call adds another title row, the suggestions and
        // another divider after whatever is already there.
        displayItems.add(CompanyValueItem(type = "title", isTitle = true))
        displayItems.addAll(suggestedItems)
        displayItems.add(CompanyValueItem(type = "divider", isDivider = true))
    }

    fun publishSelectedValues() {
        // Insertion order is kept. A repeated id keeps its first position but takes the later
        // item: ids a, b, a give {a: third item, b}. A null item is stored under a null key.
        val map = linkedMapOf<Any?, CompanyValueItem?>()
        suggestedItems.forEach { item ->
            map[item?.companyValueId] = item
        }
        selectedValuesHolder.value = map
    }

    suspend fun saveDorlaZa(
        selectedList: ArrayList<CompanyValueItem?>?,
        fetchDorlaZaFromServer: Boolean,
        publishOutput: Boolean,
    ) {
        // postValue is used here even though this runs on Main. The error fires only when
        // fetchDorlaZaFromServer is false and publishOutput is true.
        withContext(Dispatchers.Main) {
            loadingState.postValue(true)
            if (!fetchDorlaZaFromServer) {
                if (publishOutput) {
                    errorLiveData.postValue("")
                }
            }
        }
    }

    /**
     * Clears first, so each call replaces the list. isSuggested is set on the caller's own items,
     * not on copies.
     */
    fun setSuggestedItems(items: ArrayList<CompanyValueItem>) {
        suggestedItems.clear()
        items.forEach { item ->
            item.run {
                isSuggested = true
            }
        }
        suggestedItems.addAll(items)
    }

    fun loadValuesFromAward(scheduledDirectAwards: DelegateItem) {
        scheduledDirectAwards.scheduledDirectAward.run {
            // Publishes only for a present award with values. Otherwise selectedValuesHolder keeps
            // its previous map.
            if (this != null && ListUtils.isNotNullOrEmpty(dorlaZa)) {
                val map = linkedMapOf<Any?, CompanyValueItem?>()
                dorlaZa?.forEach { item ->
                    map[item?.companyValueId] = item
                }
                selectedValuesHolder.value = map
            }
        }
    }

    /** The award the values are suggested for (the list is rebuilt when it changes). */
    @set:JvmName("setSearchQueryValue")
    var searchQuery = ""

    @JvmName("searchQuery")
    fun setSearchQuery(awardId: String) {
        searchQuery = awardId
    }

    /** The text typed in the search field; the shown values are filtered by it. */
    var searchText = ""

    /** Every company value loaded. */
    val dorlaZa = ArrayList<CompanyValueItem?>()
    val companyValueItems: ArrayList<CompanyValueItem?> get() = dorlaZa

    /** The list shown without search text: the suggested block, then every other value. */
    val defaultItems = ArrayList<CompanyValueItem?>()

    /** The shown list, as (loading more, items). */
    val displayItemsHolder: SequentialLiveData<Pair<Boolean, List<CompanyValueItem?>>> get() = selectedIdsHolder

    /** The chosen values by id, as the list rows read them. */
    override val selectedDorlaZa: SequentialLiveData<LinkedHashMap<Any?, CompanyValueItem?>> get() = selectedValuesHolder

    /** A load-more page is being fetched. */
    val isLoading = androidx.lifecycle.h0_2<Boolean>(false)

    /** The next page to fetch; 0 when every value is listed (the search returns one page). */
    var nextPage = 0

    /** Adds a tapped value to the chosen ones, or takes it out when it is chosen already. */
    fun selectSuggestedItem(item: CompanyValueItem) {
        val map = LinkedHashMap(selectedValuesHolder.value ?: linkedMapOf())
        if (map.containsKey(item.companyValueId)) map.remove(item.companyValueId)
        else map[item.companyValueId] = item
        selectedValuesHolder.value = map
        companyValueSelection.value = map.isNotEmpty()
    }

    /**
     * Loads the company values. [reset] replaces the loaded ones; a swipe refresh shows no
     * progress bar. The shown list becomes the suggested block followed by the other values.
     */
    suspend fun getDorlaZa(reset: Boolean, fromSwipeRefresh: Boolean) {
        if (!fromSwipeRefresh) loadingState.postValue(true)
        try {
            val response = repository.jwtRestService.getDorlaZaList("")
            val page = response?.body()
            if (response != null && response.isSuccessful && page != null) {
                val items = page.listOfItems ?: ArrayList()
                withContext(Dispatchers.Main) {
                    if (reset) dorlaZa.clear()
                    dorlaZa.addAll(items)
                    defaultItems.clear()
                    if (suggestedItems.isNotEmpty()) {
                        defaultItems.add(CompanyValueItem(name = "title", isTitle = true))
                        defaultItems.addAll(suggestedItems)
                        defaultItems.add(CompanyValueItem(name = "divider", isDivider = true))
                    }
                    defaultItems.addAll(dorlaZa)
                    selectedIdsHolder.value = Pair(false, defaultItems.distinctBy { it?.companyValueId ?: it })
                    val empty = if (dorlaZa.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
                    emptyState.value = Pair(android.view.View.GONE, Pair(empty, com.simpplr.cb.envestnet.R.string.recognition_no_company_values))
                }
            } else {
                withContext(Dispatchers.Main) {
                    handleError(Throwable(response?.code()?.toString() ?: ""), if (dorlaZa.isEmpty()) 0 else 1, dorlaZa.isNotEmpty())
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { handleError(e, if (dorlaZa.isEmpty()) 0 else 1, dorlaZa.isNotEmpty()) }
        }
        hasData.postValue(true) // loaded or failed: the list's refresh layout shows and Next is enabled (as the award list marks it)
        loadingState.postValue(false)
        isLoading.postValue(false)
    }

    /** True while the last load failed; cleared when a new load starts. */
    val errorFlag = SequentialLiveData<Any>()

    /** True while a page request is outstanding. */
    val pendingFlag = SequentialLiveData<Any>()

    /**
     * Shows the error of a failed load. The error view shows only when nothing is listed yet
     * ([displaySize] 0); with items listed it counts as a load-more failure.
     */
    fun showError(throwable: Throwable, displaySize: Int, hasNextPageToken: Boolean) {
        errorFlag.value = true
        handleError(throwable, if (displaySize == 0) 0 else 1, displaySize > 0 || hasNextPageToken)
    }
}
