package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.home.LocalDataRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The pages of a page category (type 1): [listingItems] the rows, [loadingState] a failed load,
 * [emptyState] when the category has none, [contentVisible] once there is something to show,
 * [visibility] of the error view.
 */
class PageListingViewModel : ViewModel() {
    var siteId = ""
    var listingId: String? = null
    var nextPage: String? = null

    /** The token of the next page; blank when there is none. */
    fun getNextPageUrl(): String? = nextPage

    val listingItems = h0_2<ArrayList<*>?>()
    val loadingState = h0_2<Throwable>()
    val emptyState = h0_2<Boolean>()
    val contentVisible = h0_2<Boolean>()
    val visibility = h0_2<Int>()
    val loadingFlag = h0_2<Boolean>(false)

    val repository by lazy { LocalDataRepository() }
}

/**
 * Loads a page of the category's pages into [viewModel]: [currentPage] loads from the first page
 * again, otherwise the page after nextPageUrl is appended.
 */
class PageListingLoader(
    private val viewModel: PageListingViewModel,
    private val currentPage: Boolean,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (currentPage) viewModel.nextPage = null
        val first = viewModel.nextPage == null
        val params = HashMap<String, Any?>()
        if (viewModel.siteId.isNotEmpty()) params["siteId"] = viewModel.siteId
        viewModel.listingId?.takeIf { it.isNotEmpty() }?.let { params["categoryId"] = it }
        params["type"] = "page"
        params["size"] = 16
        viewModel.nextPage?.let { params["nextPageToken"] = it }
        try {
            val response = viewModel.repository.restService.getCategoryPages(params)
            val page = response.body()?.result
            if (response.isSuccessful && page != null) {
                val items = ArrayList<Any?>()
                if (!first) viewModel.listingItems.d()?.let { items.addAll(it) }
                page.listOfItems?.let { items.addAll(it) }
                viewModel.nextPage = page.nextPageToken
                viewModel.listingItems.j(items)
                viewModel.contentVisible.j(items.isNotEmpty())
                viewModel.emptyState.j(items.isEmpty())
            } else {
                viewModel.loadingState.j(viewModel.repository.errorFromResponse(response))
            }
        } catch (e: Exception) {
            viewModel.loadingState.j(viewModel.repository.mapError(e))
        }
        viewModel.loadingFlag.j(false)
    }
}
