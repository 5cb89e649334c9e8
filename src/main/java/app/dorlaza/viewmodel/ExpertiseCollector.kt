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
import androidx.lifecycle.viewModelScope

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

    /**
     * The recognition hub's pending actions for its dashboard ([viewModel]); [allTeamMates] and
     * [allAwards] tell which lists were asked for in full, [objectId] the item asked for.
     */
    constructor(viewModel: app.pelrinia.RecognitionViewModel, allTeamMates: Boolean, allAwards: Boolean, objectId: String) :
        this(viewModel, viewModel.viewModelScope, allTeamMates, allAwards, 2)

    override suspend fun emit(value: Resource<*>) {
        when (kind) {
            1 -> collectExpertise(target as ExpertiseViewModel, value)
            2 -> collectHubActions(target as app.pelrinia.RecognitionViewModel, value)
        }
    }

    /**
     * The delegated direct awards and the nominations to make go to the dashboard's sections; then
     * the awards, recent winners and teammates load (toggleState).
     */
    private suspend fun collectHubActions(viewModel: app.pelrinia.RecognitionViewModel, resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> viewModel.loadingState.postValue(true)
            is Resource.Success -> {
                val actions = resource.data as com.oblalin.aurora.commons.model.recognition_hub.DelegateNominate?
                viewModel.delegateActions.postValue(ArrayList(actions?.delegates.orEmpty()))
                viewModel.nominationActions.postValue(ArrayList(actions?.nominations.orEmpty()))
                kotlinx.coroutines.withContext(Dispatchers.Main) { viewModel.toggleState(refresh) }
            }
            is Resource.Error -> {
                viewModel.loadingState.postValue(false)
                resource.throwable?.let { viewModel.errorEvent.postValue(it) }
            }
            else -> Unit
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
                viewModel.pageCount = result?.nextPageToken?.toIntOrNull() ?: -1
                viewModel.hasMore.j(viewModel.pageCount > 0)
                if (!silent) viewModel.noResults.j(items.isEmpty())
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
