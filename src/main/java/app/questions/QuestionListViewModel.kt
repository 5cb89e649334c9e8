/*
 * Drives a paged site picker. fetchSites calls the repository's site search, then on the main
 * thread merges the page into siteList and republishes the list, paging and empty-state values for
 * the screen to observe. A non-success response and a thrown exception both go through
 * errorMessage, which keeps the current list and publishes the error last. SitePage gives the Gson
 * field names of a page of sites.
 */
package app.questions

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import com.oblalin.aurora.commons.model.question.ListOfItemsItem
import com.oblalin.aurora.commons.model.question.SiteSearchRequest
import app.base.BaseViewModel
import app.home.LocalDataRepository
import app.image.SequentialLiveData
import com.oblalin.aurora.commons.model.question.QuestionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class QuestionListViewModel(private val repository: LocalDataRepository) : BaseViewModel(null) {

    constructor() : this(LocalDataRepository())
    val questionListEvent: SequentialLiveData<ArrayList<QuestionItem>> = SequentialLiveData()
    val questionList: ArrayList<QuestionItem> = ArrayList()
    private var hasMore = false
    private var lastTerm: String? = null
    val questionListLive: MutableLiveData<ArrayList<QuestionItem>> = MutableLiveData()
    private var sortOrder: String? = null
    var searchJob: Job? = null
    val questionLive: MutableLiveData<QuestionItem> = MutableLiveData()

    val pageSize = 16
    var searchTerm: String = ""

    suspend fun loadQuestions(
        siteId: ArrayList<String>,
        loadMore: Boolean,
        useFallbackName: Boolean
    ) {
        withContext(Dispatchers.Main) {
        }
    }

    // The site picker of the question composer: the sites found, the one chosen, and paging.
    var siteId: String = ""
    var isRecognitionFlow = false
    /**
     * Copied from each successful page; null means the server sent no further page.
     */
    var nextPageToken: Int? = null
    /**
     * The same list instance goes into every Pair sent to siteListLiveData, so observers hold a
     * reference that later pages keep changing.
     */
    val siteList: MutableList<ListOfItemsItem> = ArrayList()
    val siteListLiveData = h0_2<Pair<Boolean, List<ListOfItemsItem>>>()
    val emptyViewVisibility = h0_2<Int>()
    val noResultFound = h0_2<Boolean>()
    val allLoaded = h0_2<Boolean>()
    val selectedSite = h0_2<ListOfItemsItem?>()
    val isLoading = h0_2<Boolean>()

    /** Loads a page of sites for [request]; [loadMore] appends it, else it replaces the list. */
    suspend fun fetchSites(request: SiteSearchRequest, loadMore: Boolean, refresh: Boolean) {
        isLoading.j(true)
        try {
            // Runs on the caller's dispatcher; only the state updates below are moved to the main
            // thread.
            val response = repository.simpplrJwtRestService.searchQuestionSites(request.filter, request.size, request.term, request.nextPageToken)
            val page = response.body()?.result
            withContext(Dispatchers.Main) {
                // A successful status with no result body is handled as an error, not as an empty
                // page.
                if (response.isSuccessful && page != null) {
                    // Example: with 16 sites shown and a page of 16, loadMore true gives 32 items
                    // and false gives 16.
                    if (!loadMore) siteList.clear()
                    page.listOfItems?.let { siteList.addAll(it) }
                    nextPageToken = page.nextPageToken
                    allLoaded.value = page.nextPageToken == null
                    noResultFound.value = siteList.isEmpty()
                    // Checked after the merge, so an empty extra page leaves the empty view hidden
                    // while earlier sites remain.
                    emptyViewVisibility.value = if (siteList.isEmpty()) View.VISIBLE else View.GONE
                    // The Boolean tells observers whether this page was appended to the list or
                    // replaced it.
                    siteListLiveData.value = Pair(loadMore, siteList)
                } else {
                    errorMessage(repository.errorFromResponse(response))
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { errorMessage(repository.mapError(e)) }
        }
        isLoading.j(false)
    }

    /**
     * Leaves siteList as it is and republishes it as a non-append update before setting
     * errorState.
     */
    private fun errorMessage(error: Throwable) {
        noResultFound.value = siteList.isEmpty()
        emptyViewVisibility.value = if (siteList.isEmpty()) View.VISIBLE else View.GONE
        siteListLiveData.value = Pair(false, siteList)
        errorState.value = error
    }

    val errorState = h0_2<Throwable>()
}

/** A page of sites as the server sends it. */
class SitePage {
    @com.google.gson.annotations.SerializedName("listOfItems")
    var listOfItems: ArrayList<ListOfItemsItem>? = null

    @com.google.gson.annotations.SerializedName("nextPageToken")
    var nextPageToken: Int? = null
}
