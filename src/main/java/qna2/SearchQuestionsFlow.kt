package qna2

import app.home.LocalDataRepository
import kotlinx.coroutines.flow.FlowCollector

/** Flow block of the question suggestions for [term], as the asker types a question. */
class SearchQuestionsFlow(
    private val repository: LocalDataRepository,
    private val term: String?
) : suspend (FlowCollector<Any?>) -> Unit {

    constructor(repository: LocalDataRepository, term: String?, completion: Any?) : this(repository, term)

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(repository.toResource(repository.simpplrJwtRestService.questionAutoComplete(term), true))
    }
}
