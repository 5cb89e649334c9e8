package app.awareness

import kotlinx.coroutines.flow.FlowCollector
import results.ErrorResult
import kotlin.coroutines.Continuation

/**
 * Catch handler of the awareness flows: a failed call is emitted as ErrorResult with the mapped
 * error (timeouts and lost connectivity named), so the collector shows it. kind tells the flow.
 */
class AwarenessFlowTransform(
    private val repository: AwarenessRepository,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        collector.emit(ErrorResult(repository.mapError(throwable)))
    }
}
