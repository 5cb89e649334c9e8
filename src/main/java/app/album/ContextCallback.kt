/*
 * Handles one result value according to the kind fixed at construction. The branches cast value to
 * the type their kind expects, so passing a mismatched value throws ClassCastException. The last
 * branch handles kind 3 and every other number.
 */
package app.album

import android.content.Context
import app.cache.OrganizerListResponse
import app.core2.ErrorLogger
import app.media.ContentResultHandler
import app.moderation.ModerationResponse
import com.simpplr.cb.envestnet.R

/**
 * The content detail screen's answers that need a context: 0 the content itself, 1 its failure,
 * 2 the event's attendees and 3 the content's moderation history (who rejected it and why).
 */
class ContextCallback(
    private val viewModel: ContentDetailViewModel,
    private val context: Context,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> ContentResultHandler(viewModel, context, 0).invoke(value)
            1 -> {
                // The cast needs a non-null Throwable, and null throws here.
                ErrorLogger.logException(value as Throwable)
                viewModel.isDataLoaded = false
                viewModel.loadingState.value = false
                viewModel.showErrorState(
                    context.getString(R.string.error_something_went_wrong),
                    context.getString(R.string.error_something_went_wrong_try_later)
                )
            }
            2 -> {
                // A null response or missing items still clears the list, so an empty list is
                // published.
                val items = (value as OrganizerListResponse?)?.result?.listOfItems
                viewModel.attendees.clear()
                if (items != null) {
                    viewModel.attendees.addAll(items)
                }
                // The same list instance is republished each time, not a copy.
                viewModel.attendeesLiveData.value = viewModel.attendees
            }
            else -> {
                val history = value as ModerationResponse?
                if (history != null && !history.status.equals("error", ignoreCase = true)) {
                    // Only the first history entry is read. An empty history returns and leaves
                    // the rejected texts as they were.
                    val item = history.result?.listOfItems?.firstOrNull() ?: return
                    viewModel.rejectedByText.value = item.user?.name
                    viewModel.rejectedNoteText.value = item.reason
                }
            }
        }
    }
}
