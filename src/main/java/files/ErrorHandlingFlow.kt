package files

import app.files.FileRepository
import kotlinx.coroutines.flow.FlowCollector
import states.Error

/** Catch handler of the file flows (mode 0 languages, 1 file details): the failure as an Error state. */
class ErrorHandlingFlow(
    private val repository: FileRepository,
    private val extra: Any?,
    private val mode: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        collector.emit(Error<Any>(null, cause.message, cause))
    }
}
