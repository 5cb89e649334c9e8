package browse

import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listing.ListErrorTask
import listing.PagedListViewModel
import listing.PublishListTask

/** The page categories shown when browsing (paged by token). */
class ApiResponder : PagedListViewModel() {
    var nextPageToken: String? = null
    // The show-all screen's tile, its rows (listData under the screen's name) and view states.
    var tileType = 0
    var siteId = ""
    var tileId = ""
    val siteListObj get() = listData
    val isDataSet = h0_2<Boolean>()
    val isPostsLoading = h0_2<Int>()
}

/** The content items shown when browsing (paged by page number). */
class ApiHandler : PagedListViewModel() {
    var nextPage: String? = null
    // The show-all screen's site and category, its rows (listData under the screen's name),
    // view states, and the search results it is given.
    var siteId = ""
    var categoryId: String? = null
    val pageSiteList get() = listData
    val nextPageToken: String? get() = nextPage
    val isDataSet = h0_2<Boolean>()
    val isPostsLoading = h0_2<Int>()
    val SearchResponseLiveData = h0_2<Any?>()
}

/** The sites shown when browsing (paged by token). */
class SiteViewModel : PagedListViewModel() {
    var nextPageToken: String? = null
    // The show-all screen's tile, its rows (listData under the screen's name) and view state.
    var tileType: String? = null
    var tileId = ""
    var siteId = ""
    val siteListObj get() = listData
    val isDataSet = h0_2<Boolean>()

    /** Loads the tile's sites; [isLoadMore] appends the page after nextPageToken. */
    fun fetchData(isLoadMore: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { viewmodels.SiteListLoadTask(this@SiteViewModel, isLoadMore).invoke(this) }
    }

    /** [refresh] starts from the first page; otherwise the next page is appended. */
    fun loadData(refresh: Boolean) = fetchData(!refresh)
}

class PageCategoryListTask(viewModel: ApiResponder, list: ArrayList<Any?>, completion: Any?, success: Boolean) :
    PublishListTask(viewModel, list, success)

class PageCategoryErrorTask(viewModel: ApiResponder, resource: Resource.Error<*>, list: ArrayList<Any?>, completion: Any?) :
    ListErrorTask(viewModel, resource.throwable, list)

class ContentListTask(list: ArrayList<Any?>, success: Boolean, viewModel: ApiHandler, completion: Any?) :
    PublishListTask(viewModel, list, success)

class ContentErrorTask(viewModel: ApiHandler, resource: Resource.Error<*>, list: ArrayList<Any?>, completion: Any?) :
    ListErrorTask(viewModel, resource.throwable, list)

class SiteListTask(list: ArrayList<Any?>, success: Boolean, viewModel: SiteViewModel, completion: Any?) :
    PublishListTask(viewModel, list, success)

class SiteErrorTask(viewModel: SiteViewModel, resource: Resource.Error<*>, list: ArrayList<Any?>, completion: Any?) :
    ListErrorTask(viewModel, resource.throwable, list)
