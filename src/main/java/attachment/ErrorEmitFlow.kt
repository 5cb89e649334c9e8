package attachment

import kotlinx.coroutines.flow.FlowCollector
import states.Error

/**
 * Flow catch body: emits the failure as an [Error] with status "error".
 */
class ErrorEmitFlow(
    private val repo: UploadViewModel,
) {
    suspend fun emitError(
        collector: FlowCollector<Any?>,
        cause:       Throwable,
    ) {
        // The collector receives the parsed payload, not the Throwable itself.
        val payload = repo.parseError(cause)
        collector.emit(Error(null, "error", payload, 8))
    }
}
