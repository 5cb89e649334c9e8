/*
 * Turns must-read page answers into LiveData for the listing. onMustReadLoaded sends an "error"
 * status to onMustReadFailed; otherwise it replaces or extends items, keeps the next page token,
 * counts the page and updates emptyVisibility and loadState. onMustReadFailed marks FAILED, shows
 * the empty state only when nothing is listed yet, and reports the error.
 */
package viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.content.ContentItem
import app.content.ContentPage
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import ui.error.BaseViewModel

/**
 * The must-read listing: pages of must-read contents, unread first, each appended to [items] (a
 * refresh or a first page replaces them); [emptyVisibility] shows the empty state.
 */
class MustReadViewModel : BaseViewModel(null) {

    /** Where a page load stands: the fragment stops its spinner on every change. */
    enum class LoadState { LOADING, LOADED, FAILED }

    val repository = MustReadRepository()
    val schedulerProvider: BaseSchedulerProvider = object : BaseSchedulerProvider {}

    val items = MutableLiveData<ArrayList<ContentItem?>>()
    val pageNumber = MutableLiveData<Int>()
    var nextPageToken: String? = null
    var isLoading = false
    val loadState = MutableLiveData<LoadState>()
    val loadingState = LoadState.LOADING
    val emptyVisibility = MutableLiveData<Int>()

    fun onMustReadLoaded(context: Context, isRefresh: Boolean, response: BaseResponse<ContentPage>) {
        isLoading = false
        // An answer with an "error" status counts as a failure, and the return leaves items and
        // the page count unchanged.
        if (response.status.equals("error", ignoreCase = true)) {
            onMustReadFailed(context, isRefresh, Throwable(response.message))
            return
        }
        val page = response.result
        // For example, with pageNumber unset or 0 the page replaces the list, and with pageNumber
        // 2 it is added after the rows already shown.
        val firstPage = isRefresh || (pageNumber.value ?: 0) == 0
        val list = if (firstPage) ArrayList() else ArrayList(items.value ?: ArrayList())
        page?.listOfItems?.let { list.addAll(it) }
        nextPageToken = page?.nextPageToken
        // A refresh also adds one, so nothing here sets the count back to 0.
        pageNumber.value = (pageNumber.value ?: 0) + 1
        items.value = list
        emptyVisibility.value = if (list.isEmpty()) View.VISIBLE else View.GONE
        loadState.value = LoadState.LOADED
    }

    fun onMustReadFailed(context: Context, isRefresh: Boolean, error: Throwable) {
        isLoading = false
        loadState.value = LoadState.FAILED
        // A failed later page keeps the rows already listed visible, without the empty state.
        if (items.value.isNullOrEmpty()) emptyVisibility.value = View.VISIBLE
        showNetworkFailError(context, error)
    }
}
