/*
 * Applies a finished question-list load to the view model in one pass. It picks the failure or
 * empty state, then publishes the count and the list and clears the loading flag. The view model
 * runs it under Dispatchers.Main.
 */
package app.awards.ui

import com.oblalin.aurora.commons.model.question.QuestionItem

/** Updates QuestionListViewModel UI state after a question list load. */
class QuestionListUpdater(
        private val count: Int,
        private val viewModel: QuestionListViewModel,
        private val questions: ArrayList<QuestionItem>,
        private val wasEmpty: Boolean,
        private val isError: Boolean
) {

    fun update() {
        // The empty and error states only apply when the list was empty before this load and is
        // still empty after it.
        if (wasEmpty && questions.isEmpty()) {
            if (isError) {
                viewModel.hasFailed = true
                viewModel.handleError(Throwable("Genric"), 0, false)
                viewModel.errorEvent.value = ""
            } else {
                viewModel.isEmptyVisible.value = true
            }
        }

        // With a header item, a one-element list holds only the header. In that case the empty
        // view shows even after a successful load.
        if (viewModel.hasHeaderItem && questions.size == 1) {
            viewModel.isEmptyVisible.value = true
        }

        viewModel.totalCount.value = count
        viewModel.questionsLive.value = questions
        viewModel.isLoading.value = false
        if (questions.size > 0) {
            viewModel.hasQuestions.value = true
        }
    }
}
