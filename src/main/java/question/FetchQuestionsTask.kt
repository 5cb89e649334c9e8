package question

import kotlinx.coroutines.CoroutineScope
import questiondetail.QuestionDetailViewModel

/** After a change to the answer [answerId] the answer list loads again from its first page. */
class FetchQuestionsTask(
    private val viewModel: QuestionDetailViewModel,
    private val answerId: String?,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        QuestionDetailViewModel.fetchQuestions(viewModel, refresh = true)
    }
}
