/*
 * Keeps the company-value picker's state: suggested values, the selection map keyed by
 * companyValueId, and the displayed list rows. Selection is set in one of two ways.
 * mapSuggestedById selects every suggestion. loadDorlaZaFromDelegate copies a delegate's scheduled
 * award values. launchProcessing builds the rows on the main dispatcher and publishes listItems to
 * dorlaZaLiveData. setSuggestedItems must run first, because both mapSuggestedById and the
 * includeSuggested path read suggestedItems.
 */
package app.dorlaza.viewmodel

import androidx.lifecycle.h0_2
import app.image.SequentialLiveData
import ui.error.BaseViewModel
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import repository.ValueRepository
import app.util.ListUtils

class CompanyValueViewModel(val repository: ValueRepository) : BaseViewModel(null), briletra.DorlaZaSelection {

    var job: Job? = null
    val dorlaZaLiveData = SequentialLiveData<Any?>()
    override val selectedDorlaZa = SequentialLiveData<LinkedHashMap<Any?, CompanyValueItem?>>()
    private var selectedIndex = -1
    var searchQuery = ""
    private val queryHint =
        ""
    var lastQuery = ""
    val suggestedLiveData = SequentialLiveData<Any?>()
    val pendingLiveData = SequentialLiveData<Any?>()
    val suggestedItems = ArrayList<CompanyValueItem>()
    val listItems = ArrayList<CompanyValueItem>()
    val pendingItems = ArrayList<CompanyValueItem>()
    val loadingState = SequentialLiveData<Any?>()
    val isLoading = h0_2<Any?>()
    val errorMessage = h0_2<Any?>()
    val refreshing = h0_2<Any?>()
    val loadingFlag = h0_2<Any?>(false)
    val searchActive = h0_2<Boolean?>()
    var totalCount = 0
    val selectionModeLiveData = SequentialLiveData<Any?>()
    val emptyViewVisibility = h0_2<Any?>()
    var selectedAwardId: String? = null
    // Paging state of the value list; -1 and "" before the first page.
    var currentPage = -1
    var pageToken = ""

    fun setAwardId(awardId: String?) {
        selectedAwardId = awardId
    }

    /**
     * The loop sets isSuggested on the caller's own objects, since the same references are then
     * added here. Earlier suggestions are dropped by the clear.
     */
    fun setSuggestedItems(suggestedItems: ArrayList<CompanyValueItem>) {
        this.suggestedItems.clear()
        for (suggestedItem in suggestedItems) {
            suggestedItem.isSuggested = true
        }
        this.suggestedItems.addAll(suggestedItems)
    }

    /**
     * Builds a new map in suggestion order. A repeated companyValueId keeps its first position but
     * takes the later item. For example, items A1, B, A2 with ids A, B, A give {A: A2, B: B}.
     */
    fun mapSuggestedById() {
        val dorlaZa: LinkedHashMap<Any?, CompanyValueItem?> = LinkedHashMap<Any?, CompanyValueItem?>()
        for (suggestedItem in suggestedItems) {
            dorlaZa.put(suggestedItem.companyValueId, suggestedItem)
        }
        selectedDorlaZa.value = dorlaZa
    }

    /**
     * The selection changes only when the award exists and ListUtils.hasItems accepts its list.
     * Otherwise the previous selection stays. A null entry is stored as null under a null key.
     */
    fun loadDorlaZaFromDelegate(item: DelegateItem) {
        val scheduledDirectAward = item.scheduledDirectAward
        if (scheduledDirectAward != null && ListUtils.hasItems(scheduledDirectAward.dorlaZa)) {
            val dorlaZa: LinkedHashMap<Any?, CompanyValueItem?> = LinkedHashMap<Any?, CompanyValueItem?>()
            for (companyValue in scheduledDirectAward.dorlaZa.orEmpty()) {
                dorlaZa.put(companyValue?.companyValueId, companyValue)
            }
            selectedDorlaZa.value = dorlaZa
        }
    }

    suspend fun launchProcessing(
        list: ArrayList<CompanyValueItem>,
        clearExisting: Boolean,
        includeSuggested: Boolean
    ) = withContext(Dispatchers.Main) {
        // With clearExisting false, the new list is appended after the existing rows. For example,
        // clearExisting and includeSuggested both true, with 2 suggestions and 5 items, give 1
        // title + 2 + 1 divider + 5 = 9 rows.
        if (clearExisting) listItems.clear()
        if (includeSuggested) addListItems(this@CompanyValueViewModel)
        listItems.addAll(list)
        // Both the mutation and the publication run inside the Main context, so listItems is never
        // changed off the main thread here.
        dorlaZaLiveData.value = listItems
    }

    companion object {
        // Appends a title row, the suggested values and a closing divider row.
        private fun addListItems(viewModel: CompanyValueViewModel) {
            viewModel.listItems.add(
                CompanyValueItem(
                    name = "title",
                    isTitle = true

                )
            )
            viewModel.listItems.addAll(viewModel.suggestedItems)
            viewModel.listItems.add(CompanyValueItem(name = "divider", isDivider = true))
        }
    }
}
