/*
 * Applies a failed favourite files load to the view model. It hides progress, reports the error
 * through handleError and clears loading. While more pages are expected and the last entry is
 * null, it applies the list helper to the end of the list. It then republishes the list.
 * FetchFavouriteFilesErrorCoroutine wraps the same call as a suspend block.
 */
package favourite

import android.view.View
import androidx.fragment.app.q_2
import results.ApiResult
import results.ErrorResult
import app.util.CommonUtils

fun FavouriteFilesViewModel.fetchFavouriteFilesErrorCoroutine(res: ApiResult, isRefresh: Boolean) {
    progressVisibility.m(View.GONE)
    val fileListItems = this.items
    fileListItems.run {
        // A null throwable is replaced by a generic one. The full error is requested only when
        // this is not a refresh and a next page exists.
        handleError((res as ErrorResult).throwable ?: Throwable("Genric"), this.size,
            !isRefresh && nextPageToken > 0)
    }
    loading = false
    if ((nextPageToken > 0 && CommonUtils.getItemFromEnd(fileListItems, 1) == null)) {
        q_2.A(fileListItems, 1)
    }
    filesLiveData.m(fileListItems)
}

/** [fetchFavouriteFilesErrorCoroutine] as a coroutine block. */
class FetchFavouriteFilesErrorCoroutine(
    private val viewModel: FavouriteFilesViewModel,
    private val result: results.ApiResult,
    private val refresh: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.fetchFavouriteFilesErrorCoroutine(result, refresh)
}
