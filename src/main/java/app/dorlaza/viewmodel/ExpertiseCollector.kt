package app.dorlaza.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.expertise.CalriZoResponse
import expertise.search.ExpertiseViewModel
import expertise.search.ReportErrorLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects the resources of the expertise searches. Kind 1 is the expertise search: a first page
 * replaces the shown results, a later one (refresh) is appended; the list is then published with whether more
 * pages follow, empty results counting only when the load is not silent. A failure is reported
 * through the view model's error handling.
 */
class ExpertiseCollector(
    private val target: Any,
    private val scope: CoroutineScope,
    private val refresh: Boolean,
    private val silent: Boolean,
    private val kind: Int
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        when (kind) {
            1 -> collectExpertise(target as ExpertiseViewModel, value)
        }
    }

    private suspend fun collectExpertise(viewModel: ExpertiseViewModel, resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> if (!silent) viewModel.loading.j(true)
            is Resource.Success -> {
                val result = (resource.data as BaseResponse<*>?)?.result as CalriZoResponse?
                // A later page (refresh) adds to the shown results; a first page replaces them.
                val items = viewModel.selectedItems
                if (!refresh) items.clear()
                result?.listOfItems?.let { items.addAll(it) }
                viewModel.pageCount = result?.nextPageToken?.toString()?.toIntOrNull() ?: -1
                viewModel.hasMore.j(viewModel.pageCount > 0)
                viewModel.noResults.j(items.isEmpty())
                viewModel.loadExpertise(ArrayList(items), !silent, viewModel.pageCount > 0)
            }
            is Resource.Error -> {
                viewModel.loading.j(false)
                scope.launch(Dispatchers.Main) { ReportErrorLambda(viewModel, resource).invoke() }
            }
            else -> Unit
        }
    }
}
