package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collector.ResultCollector
import app.repository.BaseApiRepository
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import database.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import model.PopularSearch
import results.AppInstalledEvent
import results.ApiResult
import results.EmptyResult
import results.ErrorResult
import searchmodel.SearchItem

/**
 * The type-1 search box: the recent searches (kept in the local database) while the box is empty,
 * the back end's suggestions for the typed text (through ResultCollector kind 9), and the popular
 * search terms.
 */
class AutoCompleteSearchViewModel : ViewModel() {

    /** The rows under the search box: recent searches, or the suggestions for the text. */
    val searchResults = MutableLiveData<List<ISearchBaseModel>>()

    /** The popular search terms, as chips. */
    val popularSearches = MutableStateFlow<List<ISearchBaseModel>>(emptyList())

    var recentTitle: String = ""
    var popularTitle: String = ""

    /** How many popular chips fit in one row; the list shows at most two rows. */
    var noOfItems: Int = 0

    /** The suggestion request in flight; a new text cancels it. */
    var pendingTask: Job? = null

    private val repository = object : BaseApiRepository() {}

    private val dao get() = DatabaseManager.getInstance().database.dbQueriesDao()

    suspend fun loadRecentSearches() {
        searchResults.postValue(dao.getRecentSearches(RECENT_LIMIT))
    }

    suspend fun loadPopularSearches() {
        try {
            val response = repository.restService().getPopularSearches()
            val terms = response.body()?.result.orEmpty()
            val limit = if (noOfItems > 0) noOfItems * 2 else terms.size
            popularSearches.value = terms.take(limit).map { PopularSearch(it) }
        } catch (e: Exception) {
            // Without the terms the chips stay as they were.
            logging.Logger.logException(e)
        }
    }

    /** A popular term chosen again goes to the top of the recent searches, so its old row goes. */
    fun deleteSearch(term: String?) {
        viewModelScope.launch(Dispatchers.IO) { dao.deleteRecentSearch(term) }
    }

    /** Stores [item] as the latest recent search. */
    suspend fun updateSearchItem(item: Recent_search) {
        dao.deleteRecentSearch(item.name)
        dao.insertRecentSearch(item)
    }

    /** Asks for the suggestions of [query]; an empty text shows the recent searches again. */
    fun search(query: String) {
        pendingTask?.cancel()
        pendingTask = viewModelScope.launch(Dispatchers.IO) {
            if (query.isBlank()) {
                loadRecentSearches()
                return@launch
            }
            val result: ApiResult = try {
                val response = repository.restService().getAutoCompleteResults(query)
                val body = response.body()
                when {
                    !response.isSuccessful -> ErrorResult(repository.toErrorCause(response))
                    body?.result.isNullOrEmpty() -> EmptyResult()
                    else -> AppInstalledEvent(body, null)
                }
            } catch (e: Exception) {
                ErrorResult(repository.toCause(e))
            }
            launch(Dispatchers.Main) { flowOf(result).collect(ResultCollector(9, this@AutoCompleteSearchViewModel, query)) }
        }
    }

    companion object {
        private const val RECENT_LIMIT = 10

        /** The picture of a site, question or content suggestion: its thumbnail, else its image. */
        @JvmStatic
        fun getImageUrl(item: SearchItem): String =
            item.imgTHUMB240BY180URL?.takeIf { it.isNotEmpty() }
                ?: item.imgLandscape?.takeIf { it.isNotEmpty() }
                ?: item.img ?: ""
    }
}
