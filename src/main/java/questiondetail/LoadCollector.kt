/*
 * Turns each emitted resource into changes to the view model's question rows and loading flags, on
 * the main thread. A success adds the page, replacing the rows first when asked, and fixes the
 * paging state. An error keeps the rows, drops the loader row and reports the error. Both paths
 * end in `loadQuestions` with the updated list.
 */
package questiondetail

import app.awards.ui.QuestionListViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.question.QuestionListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects a page of the question list ([kind] 1) into [viewModel]: [showLoader] shows the loader
 * while it runs; [clearFirst] or [forceReload] replace the rows instead of appending the page.
 * A next page adds a loader row at the end.
 */
class LoadCollector(
    private val viewModel: QuestionListViewModel,
    private val scope: CoroutineScope,
    private val showLoader: Boolean,
    private val clearFirst: Boolean,
    private val forceReload: Boolean,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Values that are not a Resource are dropped.
        val resource = value as? Resource<*> ?: return
        // LiveData `value` must be set on the main thread, and the shared rows are changed only
        // there.
        withContext(Dispatchers.Main) {
            val items = viewModel.questionItems
            when (resource) {
                is Resource.Loading -> if (showLoader) viewModel.isLoading.value = true
                is Resource.Success -> {
                    viewModel.isDataLoaded.value = true
                    val result = (resource.data as BaseResponse<*>?)?.result as QuestionListResponse?
                    if (clearFirst || forceReload) items.clear()
                    // Read after the optional clear, so a reload counts as a first page.
                    val wasEmpty = items.isEmpty()
                    // The earlier page's trailing loader row goes before the new rows are
                    // appended.
                    QuestionListViewModel.removeLoaderItem(viewModel, items)
                    result?.questionItems?.let { items.addAll(it) }
                    // A non-numeric or missing token becomes null. For example, "16" keeps paging
                    // and appends a loader row, while null, "0" or "abc" marks the last page.
                    val next = result?.nextPageToken?.toIntOrNull()
                    viewModel.nextPageToken = next
                    viewModel.isLastPage = next == null || next <= 0
                    if (!viewModel.isLastPage) items.add(QuestionItem(isLoaderUi = true))
                    // Without the server's noOfRecord, the count is the list size, including any
                    // loader row.
                    viewModel.loadQuestions(items, result?.noOfRecord ?: items.size, wasEmpty, false)
                }
                is Resource.Error -> {
                    viewModel.isDataLoaded.value = true
                    QuestionListViewModel.removeLoaderItem(viewModel, items)
                    // The last argument is true only when the load appended to rows already shown.
                    viewModel.handleError(resource.throwable ?: Throwable("Genric"), items.size, !clearFirst && items.isNotEmpty())
                    viewModel.loadQuestions(items, items.size, items.isEmpty(), true)
                }
                else -> {}
            }
        }
    }
}
