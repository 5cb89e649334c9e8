/*
 * Turns a failed question-list load into view-model state, and can run directly or as a suspend
 * block. It flags the empty state when nothing is shown, then reports the error with the current
 * list size and whether a retry already happened.
 */
package app.awards.ui

import com.oblalin.aurora.commons.model.Resource

/** Handles an error resource from a question list load. */
internal class QuestionListErrorHandler(
        private val viewModel: QuestionListViewModel,
        private val resource: Resource.Error<*>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The extra argument is ignored.
     */
    constructor(viewModel: QuestionListViewModel, resource: Resource.Error<*>, completion: Any?) : this(viewModel, resource)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = handle()

    fun handle() {
        if (viewModel.questionsLive.value.orEmpty().isEmpty()) {
            viewModel.emptyCount.value = true
        }
        // A null retry count counts as zero, so a first attempt is reported as a first-page error.
        viewModel.handleError(
                resource.throwable ?: Throwable("Genric"),
                viewModel.questions.size,
                (viewModel.retryCount ?: 0) > 0
        )
    }
}
