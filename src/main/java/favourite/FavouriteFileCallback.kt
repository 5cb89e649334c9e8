/*
 * Handles one result of a favourite files page load, chosen by classId: 0 treats the result as a
 * loaded page, and any other value treats it as a failure. Both paths hide the progress indicator
 * and update the view model's shared items list and paging state. Both then publish that same list
 * through filesLiveData. The list may end in a null entry, which is added when nextPageToken is
 * above zero to mark that another page exists.
 */
package favourite

import android.content.Context
import android.view.View
import androidx.fragment.app.q_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import paging.PagedResultEvent
import app.util.CommonUtils

class FavouriteFileCallback(
    private val viewModel: FavouriteFilesViewModel,
    private val context: Context,
    private val isRefresh: Boolean,
    // 0 handles a loaded page, any other value handles an error
    private val classId: Int
) : (Any) -> Unit {

    /**
     * Receives either the loaded model or a Throwable. A result of the wrong type for classId
     * fails its cast with ClassCastException.
     */
    override fun invoke(result: Any) {
        when (classId) {
            0 -> {
                val event = result as ContentDetailsModel
                // Only a PagedResultEvent changes the list. Any other model skips straight to
                // clearing the loading flag.
                if (event is PagedResultEvent) {
                    val fileListItems1 = viewModel.nextPageToken
                    val items = viewModel.items
                    // Runs only when a further page was expected, the list is non-empty and the
                    // helper reports null at offset -1.
                    if (fileListItems1 > 0 && items.size > 0 && CommonUtils.getItemRelativeToSize(
                            items,
                            -1
                        ) == null
                    ) {
                        q_2.y(items, -1)
                    }
                    val loadingVisibility = viewModel.progressVisibility
                    loadingVisibility.m(View.GONE)

                    // A refresh drops every earlier item, including any trailing null, before the
                    // new page is added.
                    if (isRefresh) {
                        items.clear()
                    }

                    val fileListModel = event.result
                    if (fileListModel != null) {
                        val nextToken = fileListModel.nextPageTokenFile
                        // The token is replaced only when the event carries a result. Otherwise
                        // the previous value stays and still decides the null marker below.
                        viewModel.nextPageToken = nextToken
                    }

                    val fileListModel1 = event.result
                    if (fileListModel1 != null) {
                        val files = fileListModel1.files
                        if (files != null) {
                            items.addAll(files)

                            val totalFilesCount = viewModel.nextPageToken
                            // Example: 20 files with a token of 2 give 21 entries, the last one
                            // null. A token of 0 or -1 adds no marker.
                            if (totalFilesCount > 0) {
                                items.add(null)
                            }
                        }
                    }

                    val itemSize = items.size
                    val loadingLive = viewModel.refreshing
                    if (itemSize == 0) {
                        // This fixed message contains neither 403 nor 404, so this path always
                        // shows the no-list-item text and clears the error message.
                        val error = Throwable("Genric")
                        loadingVisibility.m(View.GONE)
                        loadingLive.m(false)
                        viewModel.contentVisibility.m(View.VISIBLE)

                        val messageError = error.message
                        val errorLive = viewModel.errorMessage
                        val emptyMessageLive = viewModel.emptyMessage
                        if (error.message?.contains("403") == true || messageError?.contains("404") == true) {
                            emptyMessageLive.m(context.getString(R.string.error_content_detail_not_found))
                            errorLive.m(error.message)
                        } else {
                            emptyMessageLive.m(context.getString(R.string.common_no_list_item))
                            errorLive.m(null)
                        }
                    }
                    loadingLive.m(false)
                    viewModel.filesLiveData.m(items)
                }
                // Cleared even when the event is not a PagedResultEvent, so the flag never stays
                // set after a result arrives.
                viewModel.loading = false
            }

            else -> {
                val error = result as Throwable
                viewModel.progressVisibility.m(View.GONE)
                val items = viewModel.items
                // Example: a failed next-page load with token 3 and no refresh passes true. A
                // refresh, or a token of -1, passes false.
                val isShowFullError = isRefresh.not() && viewModel.nextPageToken > 0
                viewModel.showError(context, error, items.size, isShowFullError)
                viewModel.loading = false
                // Acts only while more pages are expected and the helper reports null as the last
                // entry.
                if (viewModel.nextPageToken > 0 && CommonUtils.getItemFromEnd(
                        items,
                        1
                    ) == null
                ) {
                    q_2.A(items, 1)
                }
                viewModel.filesLiveData.m(items)
            }
        }
    }
}
