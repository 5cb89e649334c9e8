package app.expertise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.image.SequentialLiveData
import expertise.ExpertiseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.v
import ui.error.ErrorViewModel

/**
 * Holds the state of the paged expertise list.
 */
class ExpertiseViewModel(
    val repository: ExpertiseRepository
) : ErrorViewModel() {

    val results = SequentialLiveData<Pair<Boolean, ArrayList<Any>>>()
    val hasCached = MutableLiveData<Boolean>()
    val cachedQuery = MutableLiveData<String>()
    val pageEvents = SequentialLiveData<Any?>()
    val loadingState = androidx.lifecycle.h0_2<Any?>()
    /** Cleared when a load starts, as the result collector records it. */
    val errorFlag = androidx.lifecycle.h0_2<Any?>()
    val messages = SequentialLiveData<Any?>()
    var lastQuery: String = ""
    var pendingItems = arrayListOf<Any>()
    val resultList = arrayListOf<Any>()
    /**
     * -1 means no page has been counted yet. handleError receives pageCount > 0 as its flag.
     */
    var pageCount: Int = -1
    var loadJob: Job? = null

    // The expertise picker's state as its binding reads it: texts, the query and the chosen items by id.
    @JvmField val titleText = MutableLiveData<String>()
    @JvmField val subtitleText = MutableLiveData<String>()
    @JvmField val searchQuery = MutableLiveData<String>("")
    @JvmField val selectedUsers = MutableLiveData<LinkedHashMap<Any?, Any?>>(LinkedHashMap())
    @JvmField val selectedCount: LiveData<Int> = selectedUsers.map { it.size }
    /** Next once something is chosen; skip while nothing is. */
    @JvmField val isNextEnabled: LiveData<Boolean> = selectedUsers.map { it.isNotEmpty() }
    @JvmField val isSkipEnabled: LiveData<Boolean> = selectedUsers.map { it.isEmpty() }
    @JvmField val isLoading: LiveData<Boolean> = loadingState.map { it == true }

    /**
     * Runs on Main so the LiveData setters below are called on the main thread. Results are posted
     * even when a cached page is empty.
     */
    suspend fun loadItems(items: ArrayList<Any>, cached: Boolean, shouldAppend: Boolean) =
        withContext(Dispatchers.Main) {
            // An empty cached page either reports the cached query or a generic error.
            if (cached && items.isEmpty()) {
                if (v.J(lastQuery)) {
                    hasCached.postValue(true)
                    cachedQuery.postValue(lastQuery)
                } else {
                    // Started as its own coroutine and not awaited here, so results are still
                    // posted.
                    viewModelScope.launch(Dispatchers.Main) {
                        handleError(Throwable("Genric"), resultList.size, pageCount > 0)
                    }
                }
            }
            results.j(Pair(shouldAppend, items))
            // Every load clears the retry flag, whether or not an error was raised.
            retryEvent.j(false)
        }

}
