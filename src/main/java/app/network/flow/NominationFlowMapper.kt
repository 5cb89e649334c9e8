package app.network.flow

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler of the recognition hub's calls (nominations, comments, mentions, awards): a
 * failed call is emitted as an error state carrying the cause, so the collector stops loading
 * and reports it. [kind] names the call; every call fails the same way.
 */
class NominationFlowMapper(
    private val repository: AppConfig?,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    constructor(repository: AppConfig?, completion: Any?, kind: Int) : this(repository, kind)

    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        collector.emit(Resource.Error<Any?>(null, cause.message ?: "error", cause))
    }
}
