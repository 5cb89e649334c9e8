package vk

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler of the calls that post a recognition and load its award details: a failed call
 * is emitted as an error state carrying the cause, which the collectors keep for a retry.
 * [kind] names the call.
 */
class AwardDetailRetryFlow(
    private val repository: Any?,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    constructor(repository: Any?, completion: Any?, kind: Int) : this(repository, kind)

    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        collector.emit(Resource.Error<Any?>(null, cause.message ?: "error", cause))
    }
}
