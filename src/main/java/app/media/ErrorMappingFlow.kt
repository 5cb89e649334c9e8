package app.media

import app.diagnostics.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector
import results.ApiResult
import results.ErrorResult

class ErrorMappingFlow(private val viewModel: Repository, private val kind: Int) {

    /** Emits an error result carrying the mapped exception. */
    suspend operator fun invoke(collector: FlowCollector<ApiResult>, error: Throwable) {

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
