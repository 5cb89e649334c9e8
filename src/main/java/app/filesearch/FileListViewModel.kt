package app.filesearch

import androidx.lifecycle.h0_2
import app.home.LocalDataRepository
import app.recognition4.ResourceCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import results.ErrorResult
import ui.error.ErrorViewModel

/** The global search's files: the rows loaded (a last loader row while more follow) and the next page. */
class FileListViewModel : ErrorViewModel() {
    val files = ArrayList<Any?>()
    val filesLiveData = h0_2<ArrayList<Any?>>()
    var nextPageToken = ""
    val repository = LocalDataRepository()
    var searchQuery = ""
    var isLoading = false
    /** The rows (the screens' name for [files]). */
    val results: ArrayList<Any?> get() = files

    /** Requests the page that [requestBody] (JSON) asks for; with [refresh] it replaces the rows. */
    suspend fun loadFiles(requestBody: String, refresh: Boolean) {
        try {
            flow { emit(repository.mapResponse(repository.restService.getGlobalSearchFiles(requestBody))) }
                .catch { emit(ErrorResult(null, it.message, repository.mapError(it))) }
                .collect(ResourceCollector(3, this, refresh))
        } finally {
            isLoading = false
        }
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
