/*
 * Runs one refresh of the question list from the repository's content flow and suspends until
 * collection ends. It wraps the flow with d_2 so that errors go through the repository's
 * emitError. Each result goes to a ResponseCollector given the view model, the scope and the
 * refresh flag.
 */
package app.awards.ui

import com.oblalin.aurora.commons.model.question.QuestionListRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.d_2
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector
import qna2.emitError
import qna2.GetQuestionListForContentFlow
import app.recognition4.ResponseCollector

/** Manages refreshing the question list via the content flow. */
class QuestionListRefresher(
        private val scope: CoroutineScope,
        private val viewModel: QuestionListViewModel,
        private val request: QuestionListRequest,
        private val refresh: Boolean
) {

    /**
     * The refresh flag is passed through unchanged. The collector decides what it changes.
     */
    suspend fun refreshQuestions() {
        val repository = viewModel.repository
        d_2(
                repository.GetQuestionListForContentFlow(request),
                { collector, error -> @Suppress("UNCHECKED_CAST") repository.emitError(collector as FlowCollector<Resource<Any?>>, error) }
        )
                .collect(
                        ResponseCollector(
                                viewModel,
                                scope,
                                refresh,
                                7
                        )
                )
    }
}
