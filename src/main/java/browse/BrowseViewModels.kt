package browse

import com.oblalin.aurora.commons.model.Resource
import listing.ListErrorTask
import listing.PagedListViewModel
import listing.PublishListTask

/** The page categories shown when browsing (paged by token). */
class ApiResponder : PagedListViewModel() {
    var nextPageToken: String? = null
}

/** The content items shown when browsing (paged by page number). */
class ApiHandler : PagedListViewModel() {
    var nextPage: String? = null
}

/** The sites shown when browsing (paged by token). */
class SiteViewModel : PagedListViewModel() {
    var nextPageToken: String? = null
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
