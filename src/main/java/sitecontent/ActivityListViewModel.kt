package sitecontent

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.repository.BaseApiRepository
import kotlinx.coroutines.Job
import media.ContentItem
import model.ContentQuery

/**
 * The contents of a site's content tab (type 2): the rows loaded so far, the visibility of the
 * list and of its loader, and the state of the last load.
 */
class ActivityListViewModel : ViewModel() {
    val repository by lazy { BaseApiRepository() }

    /** True from the start of a load until it ends. */
    var isFetching: Boolean = false

    /** Where the next page starts; -1 before the first load and when there is none. */
    var nextPageIndex: Int = -1

    /** The running load; a finished job until the first one starts. */
    var contentJob: Job = Job().also { it.complete() }

    val contentItems = ArrayList<ContentItem?>()
    val contentList = h0_2<ArrayList<ContentItem?>>()
    val contentVisibility = h0_2(View.VISIBLE)
    val loaderVisibility = h0_2(View.GONE)

    /** Null after a load that succeeded, its error after one that failed. */
    val loadState = h0_2<Throwable?>()

    fun pageQuery(siteId: String, isProgressBar: Boolean) = query(siteId, "page", isProgressBar)

    fun eventQuery(siteId: String, isProgressBar: Boolean) = query(siteId, "event", isProgressBar)

    fun albumQuery(siteId: String, isProgressBar: Boolean) = query(siteId, "album", isProgressBar)

    fun allContentQuery(siteId: String, isProgressBar: Boolean) = query(siteId, null, isProgressBar)

    /** A next-page load (isProgressBar) goes on from [nextPageIndex]; any other starts at 0. */
    private fun query(siteId: String, type: String?, isProgressBar: Boolean) =
        ContentQuery(siteId = siteId, type = type, offset = if (isProgressBar) maxOf(nextPageIndex, 0) else 0)

    companion object {
        const val PAGE_SIZE = 16
    }
}
