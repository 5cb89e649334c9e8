/*
 * Emits a Loading state, then makes one suspending call for the caption languages and emits the
 * body, possibly null, in a SearchRefreshEvent. A failed answer is thrown rather than emitted, so
 * the flow's catch handler has to turn it into an error state.
 */
package files

import app.files.FileRepository
import kotlinx.coroutines.flow.FlowCollector
import states.FeedState
import states.Loading
import states.SearchRefreshEvent

/** Flow block: loading, then the caption languages the back end offers. */
class FetchLanguagesFlow(
    private val repository: FileRepository,
    private val extra: Any?
) : suspend (FlowCollector<FeedState<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<FeedState<*>>) {
        collector.emit(Loading<Any>())
        val response = repository.restService.getFileLanguages()
        if (!response.isSuccessful) throw Throwable(response.message())
        collector.emit(SearchRefreshEvent(response.body(), null))
    }
}
