/*
 * Applies a successful favourite files response to the view model. The result is unwrapped from an
 * AppInstalledEvent, and the list is cleared on refresh. The page token is then stored, the page's
 * items are appended and the list is published. A wrong result type fails its cast with
 * ClassCastException. FetchFavouriteFilesCoroutine wraps the same call as a suspend block and
 * ignores its scope.
 */
package favourite

import android.view.View
import results.ApiResult
import results.AppInstalledEvent
import com.oblalin.aurora.sfcore.model.Favrioute.Files.FileListResult
import com.oblalin.aurora.sfcore.model.base.BaseResponse

fun FavouriteFilesViewModel.fetchFavouriteFilesCoroutine(res: ApiResult, isRefresh: Boolean) {
    val baseResponse = (res as AppInstalledEvent).data as BaseResponse<*>?
    val filteredFilesList = baseResponse?.result as FileListResult?
    progressVisibility.m(View.GONE)
    val filteredFiles = this.items
    if (isRefresh) {
        filteredFiles.clear()
    }
    // A missing result or a missing token sets -1. The run block returns Unit, so the fallback
    // runs only when a null breaks the chain.
    filteredFilesList?.nextPageToken?.run {
        nextPageToken = filteredFilesList.nextPageTokenInInt
    } ?: run {
        nextPageToken = -1
    }
    loading = false
    filteredFilesList?.listOfItems?.run {
        contentVisibility.m(View.GONE)
        // Removes the null marker left by the previous page, so the new items follow the old ones
        // directly.
        if (filteredFiles.isNotEmpty() && filteredFiles.last() == null) {
            filteredFiles.removeAt(filteredFiles.size - 1)
        }
        for (listOfItem in this) {
            filteredFiles.add(listOfItem.item)
        }
        if (nextPageToken > 0) {
            filteredFiles.add(null)
        }
    }
    if (filteredFiles.size == 0) {
        // The fixed message has no 403 or 404, so this shows the no-list-item text.
        handleError(Throwable("Genric"), 0, false)
    }
    refreshing.m(false)
    filesLiveData.m(filteredFiles)
}

/** [fetchFavouriteFilesCoroutine] as a coroutine block. */
class FetchFavouriteFilesCoroutine(
    private val viewModel: FavouriteFilesViewModel,
    private val result: ApiResult,
    private val refresh: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.fetchFavouriteFilesCoroutine(result, refresh)
}
