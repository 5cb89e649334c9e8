/*
 * Coroutine blocks that hand a finished favourite-content page load to FavouriteContentViewModel:
 * one shows a loaded page, the other reports a failed one.
 */
package app.favouritecontent

import favoritelisting.FavoriteListing
import favouritecontent.FavouriteContentViewModel
import kotlinx.coroutines.CoroutineScope
import results.AppInstalledEvent
import results.ErrorResult

/** Shows a loaded page of favourite content; [refresh] replaces the list. */
class FileSearchRefreshTask(
    private val viewModel: FavouriteContentViewModel,
    private val result: AppInstalledEvent,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null payload is reported as a failure with a generic Throwable rather than shown as an
        // empty page.
        val listing = result.data as FavoriteListing?
        if (listing != null) viewModel.showPage(listing, null, refresh) else viewModel.onLoadFailed(Throwable("Genric"))
    }
}

/** Reports a failed page of favourite content. */
class FileSearchLoadMoreTask(
    private val viewModel: FavouriteContentViewModel,
    private val result: ErrorResult,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A result without a throwable is still reported, with a generic one.
        viewModel.onLoadFailed(result.throwable ?: Throwable("Genric"))
    }
}
