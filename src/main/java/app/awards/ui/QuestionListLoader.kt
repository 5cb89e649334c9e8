/*
 * Runs one load of the question list and suspends until it finishes. It wraps the repository's
 * question-list flow with d_2, passing a handler that sends failures through the repository's
 * emitError. It then collects the result into a LoadCollector built from the view model, the scope
 * and the three flags given at construction.
 */
package app.awards.ui

import com.oblalin.aurora.commons.model.question.QuestionListRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.d_2
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector
import qna2.emitError
import qna2.GetQuestionListFlow
import questiondetail.LoadCollector

/** Manages loading the question list via the repository flow. */
class QuestionListLoader(
        private val scope: CoroutineScope,
        private val viewModel: QuestionListViewModel,
        private val request: QuestionListRequest,
        private val showLoader: Boolean,
        private val clearFirst: Boolean,
        private val forceReload: Boolean
) {

    suspend fun load() {
        val repository = viewModel.repository
        // The cast lets emitError emit into the collector, and the language does not check the
        // flow's element type.
        d_2(
                repository.GetQuestionListFlow(request),
                { collector, error -> @Suppress("UNCHECKED_CAST") repository.emitError(collector as FlowCollector<Resource<Any?>>, error) }
        )
                .collect(
                        LoadCollector(
                                viewModel,
                                scope,
                                showLoader,
                                clearFirst,
                                forceReload,
                                1
                        )
                )
    }
}
