package app.questions

import app.home.LocalDataRepository
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import qna2.QuestionFlowTransform
import qna2.SearchQuestionsFlow

class SearchQuestionsLambda(
    val viewModel: WriteQuestionViewModel
) {
    /**
     * Searches questions for the view model's current search term and hands the results
     * to the view model.
     */
    suspend fun search() {
        val question: LocalDataRepository = viewModel.repository
        // The search term is read once here, so later edits do not change this search.
        val flow: SearchQuestionsFlow = SearchQuestionsFlow(question, viewModel.searchTerm, null)

        // Branch 0 replaces the view model's question list with the results.
        d_2(
            i_2(flow), QuestionFlowTransform(
                question, null, 2
            )
        ).collect(
            ResourceCollector(
                viewModel, 0
            )
        )
    }

}
