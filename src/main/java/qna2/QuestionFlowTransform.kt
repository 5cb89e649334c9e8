package qna2

import app.home.LocalDataRepository
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler of the question search ([kind] 2) and question posting ([kind] 1) flows: the
 * failure is emitted as an error resource with the repository's mapped error.
 */
class QuestionFlowTransform(
    private val repository: LocalDataRepository,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    constructor(repository: LocalDataRepository, completion: Any?, kind: Int) : this(repository, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        repository.emitError(collector as FlowCollector<Resource<Any?>>, cause)
    }
}
