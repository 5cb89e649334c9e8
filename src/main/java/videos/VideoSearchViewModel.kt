package videos

import android.content.Context
import androidx.lifecycle.h0_2
import ui.error.BaseViewModel

/** Video search results paged by token; a null entry at the end is the loader row. */
class VideoSearchViewModel : BaseViewModel(null) {
    val items = ArrayList<Any?>()
    val videoList = h0_2<ArrayList<Any?>>()
    var nextPageToken = 0
    var isLoading = false

    fun showError(context: Context, throwable: Throwable) = showNetworkFailError(context, throwable)
}
