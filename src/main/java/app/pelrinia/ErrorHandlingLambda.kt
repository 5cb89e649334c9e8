package app.pelrinia

import com.oblalin.aurora.commons.model.Resource

internal class ErrorHandlingLambda(
    private val viewModel: NominationListViewModel,
    private val result: Resource.Error<*>
) {
    suspend operator fun invoke() {
        viewModel.nominationsLoading.j(false)
        viewModel.errorState.set(true)
        viewModel.pagingState.m(null)
        // The handler runs only when the result carries a throwable; the state flags above change
        // regardless.
        result.throwable?.let { viewModel.handleError(it, 0, false) }
    }
}
