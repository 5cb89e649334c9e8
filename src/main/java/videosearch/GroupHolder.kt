package videosearch

import android.content.Context
import androidx.lifecycle.h0_2
import app.search4.SearchRepository
import ui.error.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.recognition4.ResponseCollector
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import outcome.ZeusError
import outcome.ZeusSuccess
import zeusvideomodel.ZeusVideoSearchResult

/** Video search results counted in pages ([page] -1 when none are left); a null last entry is the loader row. */
class GroupHolder(val repository: SearchRepository) : BaseViewModel(repository) {
    val items = ArrayList<Any?>()
    val videoList = h0_2<ArrayList<Any?>>()
    var page = 1
    var isLoaded = false
    var isLoading = false

    fun showError(context: Context, throwable: Throwable) = showNetworkFailError(context, throwable)

    /** Set once the video search has answered or is switched off, so the search screen may build its tabs. */
    var videoSkipped = false

    /** The result list the search screen observes. */
    val videoSearchResult get() = videoList

    /** Searches videos for [term], [pageSize] a page: the first page again on [refresh], else the next one. */
    fun searchVideos(context: Context?, term: String, pageSize: Int, refresh: Boolean) {
        if (refresh) page = 1
        if (page <= 0 || isLoading) return
        isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                val response = repository.restService.getVideoSearchData(page, pageSize, term)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // The page comes untyped; it is read as a ZeusVideoSearchResult.
                    val gson = Gson()
                    ZeusSuccess(body.copy(result = gson.fromJson(gson.toJsonTree(body.result), ZeusVideoSearchResult::class.java)))
                } else {
                    ZeusError(Throwable(response.message()))
                }
            } catch (e: Exception) {
                ZeusError(e)
            }
            ResponseCollector(this@GroupHolder, context, refresh, 16).emit(result)
            withContext(Dispatchers.Main) { videoSkipped = true }
        }
    }
}
