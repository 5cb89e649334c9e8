package app.questiondetail

import android.view.View
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse

/**
 * The author's actions on the question's answer: kind 0 edits it in the page's answer box, any
 * other kind deletes it (after the page asks).
 */
class AnswerActionClickListener(
    private val holder: QuestionDetailViewHolder,
    private val response: QuestionDetailResponse,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.itemClickCallback.onClickAnswerImage(response.id ?: "", response.siteId ?: "")
            else -> response.answer?.id?.let { holder.itemClickCallback.deleteAnswer(it, true) }
        }
    }
}
