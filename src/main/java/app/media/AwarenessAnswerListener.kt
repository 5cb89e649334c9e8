package app.media

import com.oblalin.aurora.commons.model.awareness_check.AnswersItem
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.OptionsItem
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.QuestionsItem
import com.oblalin.aurora.sfcore.contentdetail.util.ISelectAnswerListener

/** Keeps the reader's picks for a question of the awareness check among the answers it submits. */
class AwarenessAnswerListener(private val viewModel: AwarenessViewModel) : ISelectAnswerListener {
    override fun onSelectAnswer(option: OptionsItem, position: Int, question: QuestionsItem?) {
        question ?: return
        // A single-answer question keeps the one pick (its other options are cleared after this call).
        val picked = if (question.noOfAnswerNeedToGiven == 1) listOfNotNull(option.id.takeIf { option.isSelected })
        else question.options.orEmpty().filter { it?.isSelected == true }.mapNotNull { it?.id }
        viewModel.requestBody.answers.removeAll { it.questionId == question.id }
        viewModel.requestBody.answers.add(AnswersItem(question.id, ArrayList(picked)))
    }
}
