package app.expertise

import androidx.lifecycle.MutableLiveData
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

    // The state of the selection layout (ExpertiseSelectionBindingImpl), read there as fields: the
    // error view's title, text and shown state, and the list's loading and has-data states.
    @JvmField val titleText: androidx.lifecycle.LiveData<String?> = errorTitle
    @JvmField val subtitleText: androidx.lifecycle.LiveData<String?> = errorDescription
    @JvmField val selectedCount: androidx.lifecycle.LiveData<Int> = errorVisibility
    @JvmField val isLoading: androidx.lifecycle.LiveData<Boolean> = loading
    @JvmField val isNextEnabled: androidx.lifecycle.LiveData<Boolean> = hasData
    /** A search that found nothing: its query shows with the overlay. */
    @JvmField val isSkipEnabled: androidx.lifecycle.LiveData<Boolean> = hasCached
    @JvmField val searchQuery: androidx.lifecycle.LiveData<String> = cachedQuery
    /** The expertise chosen so far, by id, in the order chosen. */
    @JvmField val selectedUsers = androidx.lifecycle.h0_2<LinkedHashMap<String?, Any?>>()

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
