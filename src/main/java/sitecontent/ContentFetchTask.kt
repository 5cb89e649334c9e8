package sitecontent

import android.view.View
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import model.ContentQuery

/**
 * Loads a page of the site's contents for [query]: a first page replaces the rows, a next page
 * ([isProgressBar]) adds to them. The rows go to contentList and the outcome to loadState; it runs
 * off the main thread, so the values are posted.
 */
class ContentFetchTask(
    private val viewModel: ActivityListViewModel,
    private val query: ContentQuery,
    private val isProgressBar: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        try {
            val response = repository.restService()
                .getSiteContents(query.siteId.orEmpty(), query.toParams(ActivityListViewModel.PAGE_SIZE))
            val page = response.body()?.result
            if (!response.isSuccessful || page == null) {
                viewModel.loaderVisibility.j(View.GONE)
                viewModel.loadState.j(repository.toErrorCause(response))
                return
            }
            val items = viewModel.contentItems
            if (query.offset == 0) items.clear()
            items.addAll(page.listOfItems.orEmpty())
            viewModel.nextPageIndex = if (page.nextPageToken != null) items.size else -1
            viewModel.loaderVisibility.j(View.GONE)
            viewModel.contentVisibility.j(View.VISIBLE)
            viewModel.contentList.j(ArrayList(items))
            viewModel.loadState.j(null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.loaderVisibility.j(View.GONE)
            viewModel.loadState.j(repository.toCause(e))
        } finally {
            viewModel.isFetching = false
        }
    }
}
