package app.questionui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.AppUtils
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment

/**
 * Editor action listener shared by the question editor and the survey question editor.
 */
class QuestionEditorActionListener(
    val fragment: BaseCommonFragment,
    val type: Int // 0=question, otherwise survey
) : TextView.OnEditorActionListener {

    /**
     * Type 0 treats the fragment as a WriteQuestionFragment and any other value as a
     * SurveyQuestionFragment, so a mismatched pair throws ClassCastException.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                // WriteQuestion: react to search/done actions and key events
                val questionFragment = fragment as WriteQuestionFragment
                // Any key-down event also shows the description input, whatever the action id. The
                // event is null for plain IME actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event?.action == KeyEvent.ACTION_DOWN
                    || event?.action == KeyEvent.KEYCODE_ENTER
                ) {
                    questionFragment.showDescriptionInput()
                }
                // Returns false even after handling, so the action is not consumed and the
                // editor's default handling still runs.
                return false
            }
            else -> {
                // SurveyQuestion: on done, save at the last question and hide the keyboard
                val signupFragment = fragment as com.oblalin.aurora.survey.ui.SurveyQuestionFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Saves only at the last question. With 5 questions that is index 4, and
                    // saveComment receives 5.
                    if (signupFragment.currentQuestionIndex == signupFragment.surveyResponse.surveyQuestions.size - 1) {
                        signupFragment.saveComment(signupFragment.currentQuestionIndex + 1)
                    }
                    AppUtils.hideKeyboard(signupFragment.binding.edtAddComment)
                    // Consumes the done action. Other actions return false and fall through.
                    return true
                }
                return false
            }
        }
    }
}
