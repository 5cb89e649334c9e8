/*
 * Applies a failed nomination load to the view model by stopping loading, raising the error flag
 * and clearing paging state.
 */
package app.pelrinia

import kotlinx.coroutines.CoroutineScope

import com.oblalin.aurora.commons.model.Resource

internal class ErrorHandlingLambda(
    private val viewModel: NominationListViewModel,
    private val result: Resource.Error<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.nominationsLoading.j(false)
        viewModel.errorState.set(true)
        viewModel.pagingState.m(null)
        // An error with no throwable still updates the state but skips the error handler.
        result.throwable?.let { viewModel.handleError(it, 0, false) }
    }
}
