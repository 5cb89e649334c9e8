/*
 * Clears paging state and publishes the collected items as the nominations list. It raises the
 * error flag when the list is empty.
 */
package app.pelrinia

import kotlinx.coroutines.CoroutineScope

internal class UpdateListLambda(private val viewModel: NominationListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pagingState.m(null)
        viewModel.nominations.j(viewModel.items)
        if (viewModel.items.isEmpty()) {
            viewModel.errorState.set(true)
        }
    }
}
