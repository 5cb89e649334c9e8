/*
 * Turns taps on the question detail screen into activity or view model actions, with the action
 * fixed by the kind given at construction: 0 goes back, 1 submits an answer, 2 previews
 * attachments, and any other kind clears loading.
 */
package app.dispatch3

import android.view.View
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handler for the question detail screen; the kind selects the action.
 */
class QuestionDetailClickListener(private val activity: QuestionDetailActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                val viewModel = activity.viewModel
                // The text, attachments and mentions are read here, on the thread handling the
                // click, rather than inside the IO coroutine that uses them.
                val text = activity.binding.inputContainer.inputText.text.toString()
                val mediaFiles = activity.getMediaViewModel().mediaFiles
                val mentions = activity.getPostViewModel().userMentionedList
                // This flag is raised before the launch, so it is set while submitAnswer runs.
                viewModel.refreshState.value = true
                AppUtils.getViewModelScope(viewModel).launch(Dispatchers.IO) {
                    viewModel.submitAnswer(text, mentions, mediaFiles)
                }
            }
            2 -> {
                // Nothing is shown when mediaFiles is null; otherwise the list size is passed on.
                activity.getMediaViewModel().mediaFiles?.let { items ->
                    activity.showImagePreview(
                        activity,
                        items.size,
                        activity.binding.inputContainer.previewImage,
                        activity.binding.attachButton
                    )
                }
            }
            else -> {
                activity.setLoading(false)
            }
        }
    }
}
