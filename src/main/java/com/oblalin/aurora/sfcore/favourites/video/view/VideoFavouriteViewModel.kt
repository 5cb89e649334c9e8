/*
 * Fetches favourite videos one page at a time on the IO dispatcher, then handles the result on the
 * main thread, updating the growing items list and the LiveData the fragment watches. isLoading is
 * raised before the request and lowered once the result is handled, and the fragment checks it to
 * avoid overlapping loads.
 */
package com.oblalin.aurora.sfcore.favourites.video.view

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import app.ui.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.error.BaseViewModel
import videomodel.FavouriteVideoItem
import java.util.WeakHashMap

/** The user's favourite videos (type 1), a page at a time; [nextPage] is 0 once all are loaded. */
class VideoFavouriteViewModel : BaseViewModel(null) {
    /**
     * This list grows across pages, and the fragment and adapter read it directly.
     */
    val items = ArrayList<FavouriteVideoItem?>()
    val videoList = MutableLiveData<ArrayList<FavouriteVideoItem?>>()
    val progressVisibility = MutableLiveData<Int>()
    val emptyVisibility = MutableLiveData<Int>()
    val refreshing = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Throwable>()
    /**
     * The page to ask for next, taken from the answer's nextPageToken, or 0 when the answer has
     * none.
     */
    var nextPage = 1
    var isLoading = false

    /**
     * Built and injected on first use, so creating the view model makes no repository.
     */
    private val services by lazy { BaseRepository().also { AppComponentBuilder().build().inject(it) } }

    /** Loads [page] (1 is the first; the list is then replaced) of [size] videos. */
    fun loadVideos(page: Int, size: Int) {
        isLoading = true
        val params = WeakHashMap<String, Any?>()
        params["nextPageToken"] = page
        params["size"] = size
        val data = AppUtils.mapToJson(params)
        viewModelScope.launch(Dispatchers.IO) {
            // The block yields either the page result or a Throwable; a failed response or an
            // error body becomes a Throwable carrying the server's message.
            val result = try {
                val response = services.replyItems.getFavouriteVideos(data).execute()
                val body = response.body()
                if (response.isSuccessful && body != null && body.status != "error") body.result
                else Throwable(body?.message ?: "Genric")
            } catch (e: Exception) {
                e
            }
            // LiveData setValue must run on the main thread, so all state changes happen here.
            withContext(Dispatchers.Main) {
                isLoading = false
                progressVisibility.value = View.GONE
                refreshing.value = false
                if (result is Throwable) {
                    errorEvent.value = result
                } else {
                    val pageResult = result as videomodel.FavouriteVideoPage?
                    if (page <= 1) items.clear()
                    // Page 1 or lower replaces the list and later pages append; a null page adds
                    // nothing and sets nextPage to 0, which ends paging.
                    items.addAll(pageResult?.listOfItems.orEmpty())
                    nextPage = pageResult?.nextPageToken ?: 0
                    videoList.value = items
                }
                // This runs after success and failure alike, so a failed first load still shows
                // the empty panel.
                emptyVisibility.value = if (items.none { it != null }) View.VISIBLE else View.GONE
            }
        }
    }
}
