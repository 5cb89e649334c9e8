/*
 * Reports an ErrorResult's throwable to SiteListViewModel with the searchItems count, then updates
 * visibility.
 */
package app.feed6

import results.ApiResult
import results.ErrorResult
import kotlinx.coroutines.CoroutineScope

class ErrorReportJob(
    private val owner: SiteListViewModel,
    private val result: ApiResult,
    private val refresh: Boolean
) {
    suspend fun invoke(scope: CoroutineScope) {
        // The cast fails for any result that is not an ErrorResult; a null throwable becomes a
        // generic Throwable.
        val error = (result as ErrorResult).throwable ?: Throwable("Genric")
        owner.reportError(error, owner.searchItems.size, refresh)
        owner.updateVisibility(false, true)
    }
}
