package app.viewmodel.flow

import androidx.lifecycle.h0_2
import app.dorlaza.DorlaZaSource
import app.image.SequentialLiveData
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.o1_2
import kotlinx.coroutines.withContext
import ui.error.ErrorViewModel
import app.util.ListUtils

class CompanyValueViewModel(
    val repository: DorlaZaSource,
) : ErrorViewModel() {

    var job: o1_2? = null
    @JvmField
    val companyValueSelection = SequentialLiveData<Any>()
    @JvmField
    val selectedValuesHolder = SequentialLiveData<Map<String?, CompanyValueItem?>>()
    var selectedIndex = -1
    var query = ""
    val defaultTitle = ""
    val suggestedValuesHolder = SequentialLiveData<Any>()
    val selectedIdsHolder = SequentialLiveData<Any>()
    val suggestedItems = ArrayList<CompanyValueItem?>()
    val displayItems = ArrayList<CompanyValueItem?>()
    val pendingItems = ArrayList<CompanyValueItem>()

    val loadingState = SequentialLiveData<Any>()
    @JvmField
    val awardsLiveData = h0_2<Any>()
    @JvmField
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
        val map = linkedMapOf<String?, CompanyValueItem?>()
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
                    errorLiveData.postValue(Unit)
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
                val map = linkedMapOf<String?, CompanyValueItem?>()
                dorlaZa?.forEach { item ->
                    map[item?.companyValueId] = item
                }
                selectedValuesHolder.value = map
            }
        }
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
