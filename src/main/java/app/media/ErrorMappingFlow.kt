package app.media

import app.diagnostics.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector

class ErrorMappingFlow(private val viewModel: Repository, private val kind: Int) {

    /** Emits an error result carrying the mapped exception. */
    suspend operator fun invoke(collector: FlowCollector<ApiResult<*>>, error: Throwable) {

        // Kind 0 emits a list-typed ErrorResult and any other kind a Boolean one. Both pass null
        // first and "error" second.
        when (kind) {
            0 -> {
                collector.emit(ErrorResult<List<Any>>(null, "error", ResponseMapper.mapError(error)))
            }
            else -> {
                collector.emit(ErrorResult<Boolean>(null, "error", ResponseMapper.mapError(error)))
            }
        }
    }
}
