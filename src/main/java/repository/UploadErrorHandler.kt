package repository

import com.oblalin.aurora.commons.model.Resource
import fc.AlbumRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Catch handler of the album media calls: a failed call is emitted as an error carrying the cause. */
class UploadErrorHandler(
    private val repository: AlbumRepository?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        collector.emit(Resource.Error<Any?>(null, cause.message ?: "error", cause))
    }
}
