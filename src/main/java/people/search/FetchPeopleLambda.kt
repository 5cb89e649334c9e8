/*
 * Fetches one page of 50 people sorted by first name, for the search text and the selected
 * department and location filters, and collects it with the collector's fetch branch.
 */
package people.search

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import ov.ContentQuery
import filters.FilterModel

class FetchPeopleLambda(
    private val viewModel: PeopleViewModel,
    private val searchText: String?,
    private val startIndex: Int?,
    private val selectedFilters: ArrayList<FilterModel>
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun fetch() {
        val repo = viewModel.peopleRepo
        // Null when no selected filter of this type qualifies.
        val department = PeopleViewModel.findFilterId("department", selectedFilters)
        val location = PeopleViewModel.findFilterId("location", selectedFilters)
        // startIndex must not be null, as !! throws; a negative index is raised to 0, e.g. -3
        // gives 0.
        val requestJson = ContentQuery(
            pageSize = 50,
            startIndex = maxOf(0, startIndex!!),
            sortKey = "first_name",
            query = searchText,
            noCache = true,
            noCacheTime = true,
            department = department,
            location = location
        )
        // Kind 2 falls in the collector's else branch.
        flow(FetchPeopleFlowBlock(repo, requestJson, null) as (suspend FlowCollector<Resource<*>>.() -> Unit))
            .catch(RepositoryErrorAction(repo, null, 2) as (suspend FlowCollector<Resource<*>>.(Throwable) -> Unit))
            .collect(PeopleResourceCollector(viewModel, 2))
    }
}
