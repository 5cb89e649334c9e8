package people.search

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleItem
import kotlinx.coroutines.flow.FlowCollector
import ov.ContentQuery
import kotlin.coroutines.Continuation

/** Loads a page of people for query: emits Loading, then the answer as a Resource. */
class FetchPeopleFlowBlock(
    private val repository: ChatApi,
    private val query: ContentQuery,
    completion: Continuation<*>?
) : suspend (FlowCollector<Resource<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.Loading<Any?>())
        collector.emit(repository.toResource(repository.searchPeople(query), true))
    }
}

/**
 * Loads the listed people again: emits Loading, then Success with a BaseResponse whose result is
 * the people (as an ArrayList), or the error.
 */
class DataListFlowBlock(
    private val repository: ChatApi,
    private val items: List<PeopleItem>,
    completion: Continuation<*>?
) : suspend (FlowCollector<Resource<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.Loading<Any?>())
        val ids = items.mapNotNull { it.peopleId }
        if (ids.isEmpty()) {
            collector.emit(Resource.Success(BaseResponse("success", null, ArrayList<PeopleItem>())))
            return
        }
        val resource = repository.toResource(repository.peopleByIds(ids), true)
        if (resource is Resource.Success) {
            val page = resource.data?.result
            collector.emit(Resource.Success(BaseResponse(resource.data?.status, resource.data?.message, ArrayList(page?.listOfItems ?: ArrayList()))))
        } else {
            collector.emit(resource)
        }
    }
}

/** Searches the values of filter type matching term: emits Loading, then the answer as a Resource. */
class SearchTermFlowBlock(
    private val repository: ChatApi,
    private val type: String?,
    private val term: String?,
    completion: Continuation<*>?
) : suspend (FlowCollector<Resource<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.Loading<Any?>())
        collector.emit(repository.toResource(repository.searchFilterValues(type, term), true))
    }
}

/**
 * Catch handler of the people search flows: a failure becomes Resource.Error with the mapped
 * error (timeouts and lost connectivity named). kind tells the flow (0 list, 1 filter values, 2 page).
 */
class RepositoryErrorAction(
    private val repository: ChatApi,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend (FlowCollector<Resource<*>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<*>>, throwable: Throwable) {
        val error = repository.mapError(throwable)
        collector.emit(Resource.Error<Any?>(null, error.message, error))
    }
}
