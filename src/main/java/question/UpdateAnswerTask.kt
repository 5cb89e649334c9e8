package question

import com.oblalin.aurora.commons.model.question.Answer
import kotlinx.coroutines.CoroutineScope
import questiondetail.QuestionDetailViewModel

/** Puts the changed [answer] in its row; the question's top answer is patched in the question row. */
class UpdateAnswerTask(
    private val viewModel: QuestionDetailViewModel,
    private val answer: Answer?,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isTopAnswer = answer != null && viewModel.questionDetail?.answer?.id == answer.id
        viewModel.updateAnswer(answer, isTopAnswer)
    }
}
