package app.filesearch

import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.home.LocalDataRepository
import app.recognition4.ResourceCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import results.AppInstalledEvent
import results.ErrorResult
import retrofit2.HttpException
import ui.error.ErrorViewModel

/** The global search's files: the rows loaded (a last loader row while more follow) and the next page. */
class FileListViewModel : ErrorViewModel() {
    val files = ArrayList<Any?>()
    val filesLiveData = h0_2<ArrayList<Any?>>()
    var nextPageToken = ""

    /** The rows (the screens' name for [files]). */
    val results: ArrayList<Any?> get() = files
    var searchQuery = ""
    var isLoading = false

    /** Asks for the first page of [searchQuery] when [refresh], else the next one; the rows go to [filesLiveData]. */
    fun loadFiles(refresh: Boolean) {
        val query = JSONObject()
        query.put("term", searchQuery)
        query.put("section", "File")
        query.put("size", PAGE_SIZE)
        if (!refresh && nextPageToken.isNotEmpty()) query.put("nextPageToken", nextPageToken)
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                val response = LocalDataRepository().restService.getGlobalSearchFiles(query.toString())
                val body = response.body()
                if (response.isSuccessful && body != null) AppInstalledEvent(body, null)
                else ErrorResult(null, response.message(), HttpException(response))
            } catch (e: Exception) {
                ErrorResult(null, e.message, e)
            }
            ResourceCollector(3, this@FileListViewModel, refresh).emit(result)
        }
    }

    companion object {
        private const val PAGE_SIZE = 16
    }
}

/** Publishes the file rows. */
class FileListFetchTask(private val viewModel: FileListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.filesLiveData.m(viewModel.files)
}

/** Reports a failed page of files. */
class FileListLoadMoreTask(private val viewModel: FileListViewModel, private val result: ErrorResult) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.handleError(result.throwable ?: Throwable("Genric"), 0, viewModel.files.isNotEmpty())
}
