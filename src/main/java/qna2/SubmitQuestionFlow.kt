/*
 * Posts a question and emits the repository's resource-wrapped answer as the flow's single value;
 * an exception from the call is not caught here.
 */
package qna2

import app.home.LocalDataRepository
import kotlinx.coroutines.flow.FlowCollector
import qna.PostQuestionRequest

/** Flow block that posts a new question. */
class SubmitQuestionFlow(
    private val repository: LocalDataRepository,
    private val request: PostQuestionRequest
) : suspend (FlowCollector<Any?>) -> Unit {

    /**
     * The extra argument is ignored.
     */
    constructor(repository: LocalDataRepository, request: PostQuestionRequest, completion: Any?) : this(repository, request)

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(repository.toResource(repository.simpplrJwtRestService.postQuestionRequest(request), true))
    }
}
