/*
 * Loads the people data list for the given items by running the repository's request block as a
 * flow and handing each emitted Resource to the collector's kind 0 branch.
 */
package people.search

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.people.PeopleItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DataLoadLambda(
    private val viewModel: PeopleViewModel,
    private val items: List<PeopleItem>
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        val repo = viewModel.peopleRepo
        // the repository's request block, with the repository's error action as catch handler
        flow(DataListFlowBlock(repo, items, null) as (suspend FlowCollector<Resource<*>>.() -> Unit))
            .catch(RepositoryErrorAction(repo, null, 0) as (suspend FlowCollector<Resource<*>>.(Throwable) -> Unit))
            .collect(PeopleResourceCollector(viewModel, 0))
    }
}
