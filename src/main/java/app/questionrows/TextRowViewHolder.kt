/*
 * Shows the single line of text between a question and its answers.
 */
package app.questionrows

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.question.QuestionUiModel
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.simpplr.cb.envestnet.R
import databinding.SfQuestionDetailPageTextRowLayoutBinding
import questiondetail.QuestionDetailViewModel

/** The line between a question and its answers: how many answers, or that it is a duplicate. */
class TextRowViewHolder(
    val binding: SfQuestionDetailPageTextRowLayoutBinding,
    val callback: IQuestionDetailPageCallback,
    val viewModel: QuestionDetailViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: QuestionUiModel) {
        val res = binding.root.resources
        // The first true case wins. A duplicate question shows the duplicate line even when it has
        // answers.
        binding.textRow.text = when {
            model.isDuplicate -> res.getString(R.string.question_duplicate_row, model.askedByName)
            // answerCount is passed twice: once to pick the plural form and once as the format
            // argument. For example, 3 picks the "other" form and prints 3.
            model.hasAnswers -> res.getQuantityString(R.plurals.question_answers_row, model.answerCount, model.answerCount)
            else -> res.getString(R.string.question_no_answers_row)
        }
    }
}
