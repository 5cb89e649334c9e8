package favouritecontent

import android.content.Context
import android.view.View
import androidx.lifecycle.h0_2
import app.content.ContentItem
import app.dispatch.DispatchTask
import app.home.LocalDataRepository
import app.video.FavouriteDataRepository
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.simpplr.cb.envestnet.R
import consumer.ActionConsumer
import favoritelisting.FavoriteListing
import io.reactivex.Observable
import retrofit2.HttpException
import ui.error.BaseViewModel

/**
 * A paged list of contents: the user's favourite contents, or the Content section of a search.
 * A trailing null in [items] stands for the next page while [nextPageToken] is above 0.
 */
class FavouriteContentViewModel : BaseViewModel(null) {

    val repository = FavouriteDataRepository()
    val schedulerProvider: BaseSchedulerProvider = object : BaseSchedulerProvider {}

    val items = ArrayList<ContentItem?>()
    val itemsLiveData = h0_2<ArrayList<ContentItem?>>()
    val noDataVisibility = h0_2<Int>()
    val progressVisibility = h0_2<Int>()
    val emptyMessage = h0_2<String?>()
    val isRefreshing = h0_2<Boolean>()
    val messages = h0_2<String?>()
    /** Set after each answer, success or failure. */
    val loadingState = h0_2<Boolean>()
    val offset = h0_2<Int>()
    val resultCount = h0_2<Int>()

    var isLoading = false
    var shouldReload = false
    var nextPageToken = 0
    /** The page to load next (nextPageToken); 0 or less once all are loaded. */
    var currentPage: Int
        get() = nextPageToken
        set(value) { nextPageToken = value }
    var totalCount = 0

    /** Favourites (or unfavourites) recordId; payload carries recordId and action. */
    fun toggleFavourite(isFavorite: Boolean, payload: Map<String, String>, recordId: String, type: String) {
        addToDisposable(
            Observable.create(DispatchTask(7, repository, HashMap<String, Any>(payload)))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    ActionConsumer(0) {
                        items.filter { it?.contentId == recordId }.forEach { it?.setIsFavorited(isFavorite) }
                        itemsLiveData.m(items)
                    },
                    ActionConsumer(1) { messages.m((it as Throwable).message) }
                )
        )
    }

    /** Loads one page of the Content search for requestBody; refresh replaces the list. */
    suspend fun fetchSearchContent(requestBody: String, refresh: Boolean) {
        try {
            val response = LocalDataRepository().restService.searchSection(requestBody)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                isRefreshing.j(false)
                showPage(body, null, refresh)
            } else {
                onLoadFailed(HttpException(response))
            }
        } catch (e: Exception) {
            onLoadFailed(e)
        }
    }

    /** Puts a loaded page in the list (the first page, asked as page 0 while nextPageToken is 0 or less, replaces it); context, when given, words the empty state. */
    fun showPage(listing: FavoriteListing, context: Context?, refresh: Boolean) {
        val result = listing.result
        if (refresh || nextPageToken <= 0) items.clear()
        // The previous page's placeholder goes before the new items are added.
        if (items.isNotEmpty() && items[items.size - 1] == null) items.removeAt(items.size - 1)
        result?.listOfItems?.let { items.addAll(it) }
        nextPageToken = result?.nextPageToken ?: 0
        totalCount = result?.totalRecords ?: items.size
        resultCount.j(items.size)
        if (nextPageToken > 0) items.add(null)
        isLoading = false
        progressVisibility.j(View.GONE)
        if (items.isEmpty()) {
            noDataVisibility.j(View.VISIBLE)
            context?.let { emptyMessage.j(it.getString(R.string.common_no_list_item)) }
        } else {
            noDataVisibility.j(View.GONE)
        }
        itemsLiveData.j(items)
        loadingState.j(true)
    }

    fun onLoadFailed(throwable: Throwable) {
        isLoading = false
        progressVisibility.j(View.GONE)
        isRefreshing.j(false)
        messages.j(throwable.message)
        loadingState.j(false)
    }

    /** A failed page is shown as the base network-failure dialog. */
    fun showError(context: Context, throwable: Throwable) = showNetworkFailError(context, throwable)
}
