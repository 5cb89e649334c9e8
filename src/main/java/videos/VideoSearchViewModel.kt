/*
 * Runs token-paged video searches on the IO dispatcher and passes each outcome, with this view
 * model, to a ResponseCollector. searchVideos uses isLoading to drop overlapping calls, and a
 * negative token stops further paging.
 */
package videos

import android.content.Context
import androidx.lifecycle.h0_2
import ui.error.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import app.recognition4.ResponseCollector
import app.ui.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import results.AppInstalledEvent
import results.ErrorResult
import java.util.WeakHashMap

/** Video search results paged by token; a null entry at the end is the loader row. */
class VideoSearchViewModel : BaseViewModel(null) {
    val items = ArrayList<Any?>()
    val videoList = h0_2<ArrayList<Any?>>()
    var nextPageToken = 0
    var isLoading = false

    fun showError(context: Context, throwable: Throwable) = showNetworkFailError(context, throwable)

    private val services by lazy { BaseRepository().also { AppComponentBuilder().build().inject(it) } }

    /** Searches videos for [term] (type 1): the first page again on [refresh], else the page after nextPageToken. */
    fun searchVideos(context: Context?, term: String, pageSize: Int, refresh: Boolean) {
        // The reset happens before the guard, so a refresh is not blocked by a negative token. A
        // request that is still running does block it.
        if (refresh) nextPageToken = 0
        // Calls made while a request is running are dropped, not queued.
        if (nextPageToken < 0 || isLoading) return
        isLoading = true
        val params = WeakHashMap<String, Any?>()
        params["term"] = term
        params["size"] = pageSize
        // Token 0 means the first page, so the key is sent only for later pages. For example, a
        // token of 32 adds nextPageToken=32.
        if (nextPageToken > 0) params["nextPageToken"] = nextPageToken
        val requestJson = AppUtils.mapToJson(params)
        // execute() blocks the thread it runs on, so the call runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                val response = services.replyItems.searchVideos(requestJson).execute()
                val body = response.body()
                // A success needs a 2xx answer with a body whose status is not "error". Otherwise
                // the body's message, or "Genric" when there is none, becomes the error.
                if (response.isSuccessful && body != null && body.status != "error") AppInstalledEvent(body, null)
                else ErrorResult(Throwable(body?.message ?: "Genric"))
            } catch (e: Exception) {
                // Thrown exceptions are reported as an ErrorResult, like refused answers.
                ErrorResult(e)
            }
            ResponseCollector(this@VideoSearchViewModel, context, refresh, 12).emit(result)
        }
    }
}
