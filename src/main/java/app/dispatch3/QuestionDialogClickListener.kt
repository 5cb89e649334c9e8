/*
 * Applies a delete confirmed in a dialog on the question detail screen. To delete an answer, it
 * first edits the list held in the view model's listState and posts the changed positions through
 * answerUpdates and deleteState. Only then does it launch deleteAnswer on the IO dispatcher, so
 * the screen updates before the deletion call runs.
 */
package app.dispatch3

import android.content.DialogInterface
import app.awards.UiUtils
import app.ui.AppUtils
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.IQuestionDetailQuestionModel
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionUiModel
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dialog confirmation on the question detail screen: kind 0 deletes the question,
 * any other kind removes the answer with the given id from the list and deletes it.
 */
class QuestionDialogClickListener(private val activity: QuestionDetailActivity, private val targetId: String, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // Without a network the dialog is only closed and an error is shown; confirmDelete
                // is not called.
                if (UiUtils.hasActiveNetwork()) {
                    activity.viewModel.confirmDelete(targetId, dialog)
                    dialog?.dismiss()
                    activity.finishWithDeletedQuestion(false, null)
                } else {
                    dialog!!.dismiss()
                    activity.showNetworkError()
                }
            }
            else -> {
                val viewModel = activity.viewModel
                @Suppress("UNCHECKED_CAST") val currentList = viewModel.listState.value as ArrayList<IQuestionDetailQuestionModel?>?
                currentList?.let { list ->
                    if (list[0] is QuestionDetailResponse) {
                        // The approved answer carried by the item at position 0 is cleared only
                        // when it is the answer being deleted.
                        val answerId = viewModel.questionUiModel?.answer?.id
                        if (answerId == targetId) {
                            viewModel.questionUiModel?.answer = null
                            viewModel.questionUiModel?.hasApprovedAnswer = false
                            list[0] = viewModel.questionUiModel
                            viewModel.questionUiModel?.let {
                                viewModel.answerUpdates.value = Pair(0, it)
                            }
                        }
                    }
                    if (list.size > 2) {
                        var index = 0
                        // index counts every item, not just answers, so it is the list position:
                        // for [header, detail, A, B], deleting B removes index 3. The loop breaks
                        // right after removeAt, because going on iterating an ArrayList after
                        // removing from it would throw.
                        for (item in list) {
                            if (item is Answer) {
                                if (item.id == targetId) {
                                    list.removeAt(index)
                                    viewModel.deleteState.value = index
                                    break
                                }
                            }
                            index++
                        }
                    }
                    // When exactly two items remain, either after a removal such as 3 to 2 or from
                    // the start, position 1 is replaced by a new QuestionUiModel built from the
                    // duplicate flag and the asker's name.
                    if (list.size == 2) {
                        val questionUiModel = QuestionUiModel(
                            viewModel.questionUiModel?.isDuplicate ?: false,
                            false,
                            viewModel.questionUiModel?.askedBy?.name ?: "",
                            0
                        )
                        list[1] = questionUiModel
                        viewModel.answerUpdates.value = Pair(1, questionUiModel)
                    }
                }
                AppUtils.getViewModelScope(viewModel).launch(Dispatchers.IO) {
                    viewModel.deleteAnswer(targetId)
                }
            }
        }
    }
}
