package links

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.home.LocalDataRepository
import app.recognition4.ResponseCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import linkmodels.LinkItem
import listing.ListErrorTask
import listing.PagedListViewModel
import listing.PublishListTask
import results.AppInstalledEvent
import results.ErrorResult
import retrofit2.HttpException

/** Holds the links the links list shows, and the rows of a link search (paged by number, -1 at the end). */
class LinksViewModel : PagedListViewModel() {
    val linksList = MutableLiveData<ArrayList<LinkItem>>()
    var nextPageToken: Int = -1
    /** Set while a pull to refresh runs, so a second one waits for it. */
    val refreshing = h0_2<Boolean>()

    /** The screens' names: loadingFlag for isLoading; totalCount and currentPage for [nextPageToken] (more pages while positive). */
    val loadingFlag: h0_2<Boolean> get() = isLoading
    val totalCount: Int get() = nextPageToken
    var currentPage: Int
        get() = nextPageToken
        set(value) { nextPageToken = value }

    /** Loads the first page when [refresh], else the page of [nextPageToken]; the rows go to listData. */
    fun fetchLinks(refresh: Boolean) {
        val page = if (refresh || nextPageToken <= 0) null else nextPageToken
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                val response = LocalDataRepository().restService.getLinks(page, PAGE_SIZE)
                val body = response.body()
                if (response.isSuccessful && body != null) AppInstalledEvent(body, null)
                else ErrorResult(null, response.message(), HttpException(response))
            } catch (e: Exception) {
                ErrorResult(null, e.message, e)
            }
            ResponseCollector(this@LinksViewModel, null, refresh, 6).emit(result)
        }
    }

    companion object {
        private const val PAGE_SIZE = 16
    }
}

class LinksSaveLambda(viewModel: LinksViewModel, list: ArrayList<Any?>, completion: Any?) :
    PublishListTask(viewModel, list, true)

class LinksErrorLambda(viewModel: LinksViewModel, result: ErrorResult, list: ArrayList<Any?>, completion: Any?) :
    ListErrorTask(viewModel, result.throwable, list)
