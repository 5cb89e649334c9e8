package app.di.factories

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler of the award and recognition-id calls of [RecognitionRepository]: a failed call
 * is emitted as an error state carrying the cause. [kind] names the call.
 */
class RepositoryErrorHandler(
    private val repository: RecognitionRepository?,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    constructor(repository: RecognitionRepository?, completion: Any?, kind: Int) : this(repository, kind)

    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        collector.emit(Resource.Error<Any?>(null, cause.message ?: "error", cause))
    }
}
