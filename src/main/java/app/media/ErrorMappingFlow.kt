package app.media

import app.base.BaseRestActivity

import app.diagnostics.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector
import results.ErrorResult

class ErrorMappingFlow(private val viewModel: BaseRestActivity, private val kind: Int) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {

    /** Emits an error result carrying the mapped exception. */
    override suspend operator fun invoke(collector: FlowCollector<Any?>, error: Throwable) {

        // Every kind emits an ErrorResult with null first and "error" second.
        when (kind) {
            0 -> {
                collector.emit(ErrorResult(null, "error", ResponseMapper.mapError(error)))
            }
            else -> {
                collector.emit(ErrorResult(null, "error", ResponseMapper.mapError(error)))
            }
        }
    }
}
