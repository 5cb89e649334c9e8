/*
 * Wraps dorlaZaFlow as a suspending block: running the block against a collector forwards that
 * flow's resources to it.
 */
package app.dorlaza

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Flow block that emits what [dorlaZaFlow] loads for [query]. */
class DorlaZaFlow(
    private val repository: DorlaZaSource,
    private val query: String,
    completion: Any?
) : suspend (FlowCollector<Resource<*>>) -> Unit {

    /**
     * emitAll suspends until the inner flow completes, so invoke returns only after every resource
     * is emitted.
     */
    override suspend fun invoke(collector: FlowCollector<Resource<*>>) =
        collector.emitAll(dorlaZaFlow(repository, query))
}
