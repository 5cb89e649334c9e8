/*
 * Applies one page of award-comment results to the RecognitionViewModel. On Success it merges the
 * new comments into the view model's recipients list, publishes that list, and uses the reported
 * total to decide on a show-all message. Error only resets the button and navigation state, and
 * Loading is ignored. The page and clear values fixed at construction decide whether the old list
 * is dropped first.
 */
package app.pelrinia

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition_hub.AwardComments
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.model.recognition_hub.ShowAllComments
import kotlinx.coroutines.flow.FlowCollector

class CommentsCollector(
    private val viewModel: RecognitionViewModel,
    private val page: Int,
    private val clear: Boolean
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        val resource = value
        when (resource) {
            is Resource.Loading<*> -> {
            }
            is Resource.Error<*> -> {
                viewModel.buttonEnabled.setValue(false)
                viewModel.navigationEvents.setValue(null)
            }
            is Resource.Success<*> -> {
                viewModel.buttonEnabled.setValue(false)
                viewModel.navigationEvents.setValue(null)

                val list = viewModel.recipients
                val loadedPage = page
                // Pages above 3, or an explicit clear, start from an empty list, so the merge
                // below yields only the newly loaded comments.
                if (loadedPage > 3 || clear) {
                    list.clear()
                }

                // newly loaded comments go before the ones already shown
                val ac = resource.data as AwardComments?
                if (ac != null) {
                    val data = ac.data
                    if (data != null) {
                        val r = data.reversed()
                        if (r != null) {
                            // The buffer holds the reversed new page first and the existing items
                            // after it: shown [c, d] plus loaded [a, b] becomes [b, a, c, d]. The
                            // list is then refilled in place, so the same object held in
                            // recipients is kept.
                            val toRemove = ArrayList<CommentItem>()
                            toRemove.addAll(r)
                            toRemove.addAll(list)
                            list.clear()
                            list.addAll(toRemove)
                            toRemove.clear()
                        }
                    }
                }

                viewModel.commentsLiveData.setValue(list)
                val total = (resource.data as AwardComments?)?.total
                if (total != null) {
                    val totalCount = total
                    viewModel.draftState.setValue(totalCount)
                    // Reads back the list just published. With total 10 and 4 items shown it posts
                    // ShowAllComments(10, 4); otherwise it posts ShowAllComments(0, 0).
                    val currentList = viewModel.commentsLiveData.value as ArrayList<*>?
                    if (currentList != null) {
                        val currentSize = currentList.size
                        if (totalCount > currentSize) {
                            viewModel.messageState.setValue(ShowAllComments(totalCount, currentSize))
                        } else {
                            viewModel.messageState.setValue(ShowAllComments(0, 0))
                        }
                    }
                }

                // Only a clearing load posts an empty CommentItem to doneState.
                if (clear) {
                    viewModel.doneState.setValue(CommentItem())
                }
            }
            else -> {}
        }
    }
}
