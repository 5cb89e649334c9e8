package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.context.BaseApplication
import app.home.LocalDataRepository
import app.searchmodel.SearchSectionItem
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.PopularSearch

/** A page of search suggestions as the server sends them. */
class AutoCompletePage {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<Suggestion>? = null

    /** A suggested person, site, content or link. */
    class Suggestion {
        @SerializedName("name") var name: String? = null
        @SerializedName("type") var type: String? = null
        @SerializedName("id") var id: String? = null
        @SerializedName("siteId") var siteId: String? = null
        @SerializedName(value = "img", alternate = ["url", "imageUrl"]) var img: String? = null
        @SerializedName("startsAt") var startsAt: String? = null
    }
}

/** The popular search terms as the server sends them. */
class PopularSearchPage {
    @SerializedName("listOfItems")
    var listOfItems: ArrayList<PopularSearch>? = null
}

/**
 * The search screen (type 1) before a full search: the recent searches under [recentTitle]
 * while nothing is typed, the suggestions for what is typed, and the popular terms.
 */
class AutoCompleteSearchViewModel : ViewModel() {
    val searchResults = MutableLiveData<List<Any?>>()
    /** The search history rows, as the home screen clears them when the search closes. */
    val searchHistoryList get() = searchResults

    /** The screen's last state; a SearchResetState once the search is closed. */
    val handlerLiveData = MutableLiveData<Any>()
    val popularSearches = MutableStateFlow<List<PopularSearch>>(emptyList())
    var recentTitle = ""
    var popularTitle = ""
    /** How many popular terms fit in a row. */
    var noOfItems = 0
    /** The running suggestion search, cancelled when the text changes. */
    var pendingTask: Job? = null

    /** The typed term, as the shared text watcher keeps it. */
    var query = ""
    /** The text watcher's state (LoadingState, or DataState with the rows) and its row list. */
    val resultsLiveData = MutableLiveData<Any>()
    val resultsListLiveData = h0_2<ArrayList<Any>>()
    /** The last rows of each section: the recent searches under [recentKey], the suggestions under [suggestionKey]. */
    val resultsByType = HashMap<String, ArrayList<Any>>()
    val recentKey = "recent"
    val suggestionKey = "suggestion"

    private val repository by lazy { LocalDataRepository() }
    private val dao get() = AppDatabase.getInstance(BaseApplication.instance).dbQueriesDao()

    suspend fun loadRecentSearches() {
        val recents = dao.getRecentSearches(RECENT_LIMIT)
        val rows = ArrayList<Any?>()
        if (recents.isNotEmpty()) {
            rows.add(SearchSectionItem(recentTitle, 1))
            rows.addAll(recents)
        }
        resultsByType[recentKey] = ArrayList(rows.filterNotNull())
        searchResults.postValue(rows)
    }

    suspend fun loadPopularSearches() {
        try {
            val response = repository.restService.getPopularSearches(POPULAR_LIMIT)
            popularSearches.value = response.body()?.result?.listOfItems.orEmpty()
        } catch (e: Exception) {
            popularSearches.value = emptyList()
        }
    }

    /** The suggestions for [term]; a blank term shows the recent searches again. */
    fun search(term: String) {
        pendingTask?.cancel()
        pendingTask = viewModelScope.launch(Dispatchers.IO) {
            if (term.isBlank()) {
                loadRecentSearches()
                return@launch
            }
            try {
                val items = repository.restService.getAutoCompleteResults(term, SUGGESTION_LIMIT).body()?.result?.listOfItems.orEmpty()
                val suggestions = items.map { s ->
                    Recent_search().apply {
                        name = s.name
                        type = s.type ?: ""
                        contentId = s.id
                        siteId = s.siteId
                        imageUrl = s.img
                        startsAt = s.startsAt
                        isSearchResult = true
                        isAutoComplete = true
                        if (type.equals("people", true) || type.equals("person", true)) {
                            peopleId = s.id
                            userId = s.id
                        }
                    }
                }
                resultsByType[suggestionKey] = ArrayList<Any>(suggestions)
                searchResults.postValue(suggestions)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                searchResults.postValue(emptyList())
            }
        }
    }

    /** A full search of [term] starts: it becomes the query and the running suggestion search stops. */
    fun onSearch(term: String) {
        query = term
        pendingTask?.cancel()
    }

    /** A popular term was picked: an older recent search of it goes, the full search adds it anew. */
    fun deleteSearch(value: String?) {
        val name = value ?: return
        viewModelScope.launch(Dispatchers.IO) { dao.deleteRecentSearch(name, null) }
    }

    /** A picked item moves to the top of the recent searches. */
    suspend fun updateSearchItem(item: Recent_search) {
        item.name?.let { dao.deleteRecentSearch(it, item.type) }
        dao.insertRecentSearch(item)
    }

    companion object {
        const val RECENT_LIMIT = 10
        const val POPULAR_LIMIT = 12
        const val SUGGESTION_LIMIT = 10

        /** The picture of a site, question or content result: its thumbnail, else its image. */
        @JvmStatic
        fun getImageUrl(item: searchmodel.SearchItem): String =
            item.imgTHUMB240BY180URL?.takeIf { it.isNotEmpty() }
                ?: item.imgLandscape?.takeIf { it.isNotEmpty() }
                ?: item.img ?: ""
    }
}
