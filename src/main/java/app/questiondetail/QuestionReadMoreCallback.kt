package app.questiondetail

import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse

/**
 * Taps in the question's text (kind 0) or its answer's (kind 1): a link opens through the page's
 * link handling; "see more" shows the whole text.
 */
class QuestionReadMoreCallback(
    private val kind: Int,
    private val holder: QuestionDetailViewHolder,
    private val response: QuestionDetailResponse
) : IExpandableTextViewCallbacks {

    override fun clickedLink(link: String) {
        holder.itemClickCallback.onClickPeopleId(null, link)
    }

    override fun clickedOnSeeMore() {
        val layout = holder.binding.parentQuestionLayout
        val view = if (kind == 0) layout.tvQuesDescription else layout.answerLayout.tvAnsDescription
        val text = if (kind == 0) response.body else response.answer?.body
        view.maxLines = Int.MAX_VALUE
        view.text = androidx.core.text.HtmlCompat.fromHtml(text ?: "", androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
