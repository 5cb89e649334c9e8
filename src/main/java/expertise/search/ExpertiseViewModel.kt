package expertise.search

import androidx.lifecycle.h0_2
import ui.error.ErrorViewModel
import expertise2.ExpertiseRepository
import app.image.SequentialLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.expertise.GetExpertiseRequest

class ExpertiseViewModel(
    val repository: ExpertiseRepository
) : ErrorViewModel() {

    /** Over the type-2 REST service of a freshly injected base repository (no factory given). */
    constructor() : this(ExpertiseRepository(BaseRepository().also { AppComponentBuilder().build().inject(it) }.restService))

    var searchJob: Job? = null
    /** The chosen expertise by id (in the order chosen); null or empty while none is chosen. */
    val loadingState = h0_2<Map<String?, ExpertiseItem>?>()
    var query: String = ""
    /**
     * -1 until a page is counted; error reports treat anything not above zero as no pages.
     */
    var pageCount: Int = -1
    val pageSize = 16
    val expertiseResults = SequentialLiveData<Pair<Boolean, ArrayList<Any>>>()
    val selectedItems = ArrayList<Any>()
    val errorState = h0_2<Boolean>()
    val emptyState = h0_2<String>()
    /** Whether the screen is in search (selection) mode. */
    val queryEvents = SequentialLiveData<Boolean>()
    val selectionEvents = SequentialLiveData<Any>()
    /** The expertise chosen before the screen opened; they seed the selection of the first load. */
    @set:JvmName("setPendingItemsValue")
    var pendingItems = ArrayList<ExpertiseItem>()

    suspend fun loadExpertise(
        items: ArrayList<Any>,
        emptyAllowed: Boolean,
        hasMore: Boolean
    ) = withContext(Dispatchers.Main) {
        PublishResultsLambda(items, this@ExpertiseViewModel, hasMore, emptyAllowed).invoke()
    }

    /** Whether the last load found no expertise. */
    val noResults = h0_2<Boolean>()

    /** Whether more pages of expertise follow the ones shown. */
    val hasMore = h0_2<Boolean>()

    /** The chosen expertise (the selection), as the give-recognition step reads it. */
    val selectedExpertise: h0_2<Map<String?, ExpertiseItem>?>
        get() = loadingState

    // The selection mode and the chosen expertise under the names the type-2 host reads.
    val selectionMode: SequentialLiveData<Boolean> get() = queryEvents
    val selectedExpertiseMap: h0_2<Map<String?, ExpertiseItem>?> get() = selectedExpertise

    /** Set when the user starts choosing expertise. */
    val actionTriggered = h0_2<Boolean>()

    /** The running load ([searchJob]). */
    val loadJob: Job?
        get() = searchJob

    /** The search term ([query]). */
    var lastQuery: String
        get() = query
        set(value) {
            query = value
        }

    // The pull-to-refresh handler's names: refreshing is cleared once results are published.
    val refreshing: h0_2<Boolean> get() = loading
    var currentPage: Int
        get() = pageCount
        set(value) {
            pageCount = value
        }
    val items: ArrayList<Any> get() = selectedItems
    val errorMessage: h0_2<String?> get() = errorDescription
    val viewState: h0_2<Int> get() = errorVisibility

    /** The listed expertise, in list order. */
    val resultList: List<ExpertiseItem> get() = selectedItems.filterIsInstance<ExpertiseItem>()

    /** Taps on a listed expertise (its choice already toggled), as (its index in resultList, the expertise). */
    val messages = SequentialLiveData<Pair<Int, ExpertiseItem>>()

    @JvmName("pendingItems")
    fun setPendingItems(items: ArrayList<ExpertiseItem>) {
        pendingItems = ArrayList(items)
    }

    /** Loads the first page again (with the search term, if any), keeping the selection. */
    fun refresh() {
        searchJob?.cancel(null)
        val request = GetExpertiseRequest()
        request.size = pageSize
        request.order = "desc"
        if (query.isNotEmpty()) request.term = query
        pageCount = -1
        selectedItems.clear()
        errorState.value = false
        searchJob = viewModelScope.launch(Dispatchers.Default) {
            fetchExpertise(request, false, true)
        }
    }

    /** Hands the chosen expertise on (selectionEvents) and leaves selection mode. */
    fun confirmSelection() {
        selectionEvents.j(ArrayList(loadingState.value?.values ?: emptyList<ExpertiseItem>()))
        queryEvents.j(false)
    }

    /**
     * Fetches one page for request; refresh adds it to the shown results (a later page), otherwise
     * the page replaces them. A silent load shows no empty state.
     */
    suspend fun fetchExpertise(request: GetExpertiseRequest, refresh: Boolean, silent: Boolean) = coroutineScope {
        FetchExpertiseLambda(this@ExpertiseViewModel, request, refresh, silent).invoke(this)
    }
}
