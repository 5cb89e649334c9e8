package viewmodel

import app.dorlaza.viewmodel.CompanyValueViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the company values for the current search into the view model: a first load (or refresh)
 * replaces the list and puts the suggested values on top, a load-more appends.
 */
class DorlaZaLoader(
    private val viewModel: CompanyValueViewModel,
    private val isLoadMore: Boolean,
    private val isRefresh: Boolean,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!isRefresh) viewModel.loadingState.j(true)
        try {
            val response = viewModel.repository.getDorlaZaList(viewModel.searchQuery)
            val page = response.body()
            if (response.isSuccessful && page != null) {
                val items = page.listOfItems ?: ArrayList()
                if (!isLoadMore) viewModel.pendingItems.clear()
                viewModel.pendingItems.addAll(items)
                viewModel.pageToken = page.nextPageToken ?: ""
                viewModel.launchProcessing(items, !isLoadMore, !isLoadMore && viewModel.suggestedItems.isNotEmpty())
            } else {
                viewModel.errorMessage.j(response.message())
            }
        } catch (e: Exception) {
            viewModel.errorMessage.j(e.message)
        }
        viewModel.loadingState.j(false)
        viewModel.refreshing.j(false)
    }
}
