package app.sitefiles

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.LocalDataRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The site dashboard's files: the rows of one folder (null for the site's root), page by page. */
class CommentsViewModel : ViewModel() {
    val files = MutableLiveData<ArrayList<Any?>>()
    val failed = MutableLiveData<Throwable>()
    var isLoading = false
    var directory: String? = null
    /** The folders opened on the way to [directory], the root (null) first. */
    val parents = ArrayList<String?>()
    private var nextPageToken: String? = null
    private val rows = ArrayList<Any?>()
    private var loadJob: Job? = null

    /** Loads the first page of [directory] when [refresh], else its next page (if any). */
    fun loadFiles(siteId: String, refresh: Boolean) {
        if (!refresh && nextPageToken.isNullOrEmpty()) return
        isLoading = true
        val token = if (refresh) null else nextPageToken
        if (refresh) loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = LocalDataRepository().restService.getSiteFiles(siteId, directory, token, PAGE_SIZE)
                val page = response.body()?.result
                if (!response.isSuccessful || page == null) throw Throwable(response.message())
                withContext(Dispatchers.Main) {
                    if (refresh) rows.clear()
                    page.listOfItems?.let { rows.addAll(it) }
                    nextPageToken = page.nextPageToken
                    files.postValue(ArrayList(rows))
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                failed.postValue(e)
            } finally {
                // A load cancelled by a newer refresh leaves the flag to that refresh.
                if (isActive) isLoading = false
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 16
    }
}
