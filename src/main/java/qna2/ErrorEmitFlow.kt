package qna2

import com.oblalin.aurora.commons.model.Resource
import app.home.LocalDataRepository
import kotlinx.coroutines.flow.FlowCollector

// Emits a failed resource carrying the mapped error, for use when a flow fails.
suspend fun <T> LocalDataRepository.emitError(
    flowCollector: FlowCollector<Resource<T>>, error: Throwable
) {
    // The data is always null and the message fixed; only the mapped error differs.
    val mappedError = mapError(error)
    flowCollector.emit(Resource.Error<T>(null, "error", mappedError))
}
