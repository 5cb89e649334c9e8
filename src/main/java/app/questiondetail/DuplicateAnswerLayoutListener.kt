package app.questiondetail

import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.TextView
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse

/**
 * Once the duplicated question's answer is laid out, a text longer than three lines is cut there
 * with an ellipsis; the listener then removes itself.
 */
class DuplicateAnswerLayoutListener(
    private val view: TextView,
    private val response: QuestionDetailResponse,
    private val holder: QuestionDetailViewHolder
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (view.lineCount > 3) {
            view.maxLines = 3
            view.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
