package links

import androidx.lifecycle.MutableLiveData
import linkmodels.LinkItem
import listing.ListErrorTask
import listing.PagedListViewModel
import listing.PublishListTask
import results.ErrorResult

/** Holds the links the links list shows, and the rows of a link search (paged by number, -1 at the end). */
class LinksViewModel : PagedListViewModel() {
    val linksList = MutableLiveData<ArrayList<LinkItem>>()
    var nextPageToken: Int = -1
}

class LinksSaveLambda(viewModel: LinksViewModel, list: ArrayList<Any?>, completion: Any?) :
    PublishListTask(viewModel, list, true)

class LinksErrorLambda(viewModel: LinksViewModel, result: ErrorResult, list: ArrayList<Any?>, completion: Any?) :
    ListErrorTask(viewModel, result.throwable, list)
