package app.dispatch3

import android.content.DialogInterface
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment

/**
 * Resets a view model flag when a dialog of the question screens is dismissed;
 * kind 0 belongs to the question detail screen, any other kind to the question list.
 */
class DialogDismissListener(private val owner: Any, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                // For kind 0 the owner must be a QuestionDetailActivity, otherwise this cast
                // throws ClassCastException.
                val activity = owner as QuestionDetailActivity
                activity.viewModel.toastMessage.value = false
            }
            else -> {
                // Any non-zero kind requires a QuestionListFragment owner.
                val fragment = owner as QuestionListFragment
                fragment.getQuestionListViewModel.loadingState.value = false
            }
        }
    }
}
