/*
 * Searches the values of a filter's type for a term: it records the request in the view model's
 * filterParams, then collects the repository's search flow with the collector's kind 1 branch,
 * which only sets detailLiveData on Success.
 */
package people.search

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import filters.FilterModel
import java.util.WeakHashMap

class SearchTermLambda(
    private val term: String?,
    private val viewModel: PeopleViewModel,
    private val filter: FilterModel
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun search() {
        // A null term does nothing and leaves filterParams as it was.
        if (term == null) return

        val params = WeakHashMap<String, Any?>()
        params["action"] = filter.action
        params["target"] = filter.target
        params["title"] = filter.type
        params["filterData"] = filter
        params["term"] = term
        viewModel.filterParams = params

        val type = filter.type
        val repo = viewModel.peopleRepo
        flow(SearchTermFlowBlock(repo, type, term, null) as (suspend FlowCollector<Resource<*>>.() -> Unit))
            .catch(RepositoryErrorAction(repo, null, 1) as (suspend FlowCollector<Resource<*>>.(Throwable) -> Unit))
            .collect(PeopleResourceCollector(viewModel, 1))
    }
}
