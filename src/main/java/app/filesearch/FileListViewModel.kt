package app.filesearch

import androidx.lifecycle.h0_2
import kotlinx.coroutines.CoroutineScope
import results.ErrorResult
import ui.error.ErrorViewModel

/** The global search's files: the rows loaded (a last loader row while more follow) and the next page. */
class FileListViewModel : ErrorViewModel() {
    val files = ArrayList<Any?>()
    val filesLiveData = h0_2<ArrayList<Any?>>()
    var nextPageToken = ""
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
