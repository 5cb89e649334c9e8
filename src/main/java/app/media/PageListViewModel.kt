/*
 * Holds paged list state for a page list screen. The static handlePageResponse takes one
 * BaseResponse page and does one of two things. On success it appends the items to pages,
 * republishes that list and records the next page token. Otherwise it posts a localized error
 * string to errorLiveData. The loading flag and messageLiveData are not touched here.
 */
package app.media

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ui.error.BaseViewModel
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider

class PageListViewModel(
    private val pageRepository: SiteMembershipApi,
    private val scheduler: BaseSchedulerProvider
) : BaseViewModel(pageRepository) {


    /**
     * Every successful response posts the same pages instance, so observers get the whole
     * accumulated list and not just the newest page.
     */
    val pagesLiveData by lazy {  MutableLiveData<ArrayList<PageListItem>>() }

    val pages = ArrayList<PageListItem>()


    var loading = false


    val errorLiveData by lazy {  MutableLiveData<String>() }
    val messageLiveData by lazy { MutableLiveData<Int>() }

    /**
     * Set from each successful result: the server's token when it is positive, otherwise -1.
     */
    var nextPageToken = 0


    companion object {
        fun handlePageResponse(q: PageListViewModel, b: BaseResponse<PageList>, context: Context) {
            // errorCode stays 0 unless the message contains the localized 404 or 403 text. It is
            // only used when status is "error".
            var errorCode = 0
            val message = b.message
            if (message != null) {
                // The message text tells which error code applies
                if (message.contains(context.getString(R.string.error_404))) {
                    errorCode = 404
                } else if (message.contains(context.getString(R.string.error_403))) {
                    errorCode = 403
                }
            }
            // The status comparison ignores case, so "ERROR" also takes the error branch.
            if (!b.status.equals("error", ignoreCase = true)) {
                val result = b.result
                if (result != null) {
                    val current = b.result
                    q.nextPageToken = if (current != null) {
                        // Example: a token of 3 stays 3, while a token of 0 or less becomes -1.
                        if (current.nextPageToken > 0) current.nextPageToken else -1
                    } else {
                        -1
                    }
                    q.pages.addAll(result.listOfItems)
                    q.pagesLiveData.value = q.pages
                } else {
                    q.errorLiveData.value = context.getString(R.string.common_no_list_item)
                }
            } else {
                // 404 and 403 both post the content-not-found text. Any other error status posts
                // the no-list-item text.
                if (errorCode == 404) {
                    context.getString(R.string.error_404)
                    q.errorLiveData.value = context.getString(R.string.error_content_detail_not_found)
                } else if (errorCode == 403) {
                    context.getString(R.string.error_403)
                    q.errorLiveData.value = context.getString(R.string.error_content_detail_not_found)
                } else {
                    q.errorLiveData.value = context.getString(R.string.common_no_list_item)
                }
            }
        }
    }


}
