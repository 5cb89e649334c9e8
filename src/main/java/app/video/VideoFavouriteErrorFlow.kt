/*
 * Used as a Flow catch block. It turns the cause into an ErrorResult with no body and emits it
 * downstream, so collectors receive a value rather than the exception.
 */
package app.video

import app.diagnostics.ResponseMapper
import results.ErrorResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler that emits an error result built from the thrown exception.
 */
internal class VideoFavouriteErrorFlow(
    private val repository: FavouriteDataRepository,
    private val index: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // Both branches emit the same result, so index does not change the output; a null message
        // is passed on unchanged.
        when (index) {
            0 -> collector.emit(ErrorResult(null, cause.message, ResponseMapper.mapThrowable(cause)))
            else -> collector.emit(ErrorResult(null, cause.message, ResponseMapper.mapThrowable(cause)))
        }
    }
}
