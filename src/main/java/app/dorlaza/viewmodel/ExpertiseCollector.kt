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
 * Collects the resources of the expertise searches. Kind 1 is the expertise search: a refresh
 * starts the list again, a later page is appended; the list is then published with whether more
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
            is Resource.Loading -> if (!silent) viewModel.loadingState.j(true)
            is Resource.Success -> {
                val result = (resource.data as BaseResponse<*>?)?.result as CalriZoResponse?
                if (refresh) viewModel.pendingItems = ArrayList()
                val items = viewModel.pendingItems
                result?.listOfItems?.let { items.addAll(it) }
                viewModel.pageCount = result?.nextPageToken?.toString()?.toIntOrNull() ?: -1
                viewModel.loadingState.j(false)
                viewModel.loadExpertise(ArrayList(items), !silent, viewModel.pageCount > 0)
            }
            is Resource.Error -> {
                viewModel.loadingState.j(false)
                scope.launch(Dispatchers.Main) { ReportErrorLambda(viewModel, resource).invoke() }
            }
            else -> Unit
        }
    }
}
