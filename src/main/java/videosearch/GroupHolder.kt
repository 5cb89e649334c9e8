package videosearch

import android.content.Context
import androidx.lifecycle.h0_2
import app.search4.SearchRepository
import ui.error.BaseViewModel

/** Video search results counted in pages ([page] -1 when none are left); a null last entry is the loader row. */
class GroupHolder(val repository: SearchRepository) : BaseViewModel(repository) {
    val items = ArrayList<Any?>()
    val videoList = h0_2<ArrayList<Any?>>()
    var page = 1
    var isLoaded = false
    var isLoading = false

    fun showError(context: Context, throwable: Throwable) = showNetworkFailError(context, throwable)
}
