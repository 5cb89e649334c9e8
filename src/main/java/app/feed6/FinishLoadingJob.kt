/*
 * Coroutine step that only calls updateVisibility(false, true) on the view model.
 */
package app.feed6

import kotlinx.coroutines.CoroutineScope

class FinishLoadingJob(
    private val owner: SiteListViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        owner.updateVisibility(false, true)
    }
}
