package questiondetail

import androidx.lifecycle.ViewModel
import app.awards.ui.QuestionListViewModel
import app.recognition4.ResponseCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a page of questions (kind 1, the question list): [showLoader] shows the loader while it
 * comes, [clearFirst] replaces the list rather than appending; the page goes through the question
 * list handling of ResponseCollector.
 */
class LoadCollector(
    private val viewModel: ViewModel,
    private val scope: CoroutineScope,
    private val showLoader: Boolean,
    private val clearFirst: Boolean,
    private val forceReload: Boolean,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val questions = viewModel as QuestionListViewModel
        if (showLoader) questions.isLoading.j(true)
        ResponseCollector(questions, scope, clearFirst || forceReload, 7).emit(value)
    }
}
