/*
 * Emits Loading, then sends the map's entries as the body of the file's update and emits the raw
 * reply text in a SearchRefreshEvent. A failed answer is thrown for the flow's catch handler to
 * map.
 */
package files

import app.files.FileRepository
import kotlinx.coroutines.flow.FlowCollector
import states.FeedState
import states.Loading
import states.SearchRefreshEvent
import java.util.WeakHashMap

/** Flow block: loading, then the file's details saved with [data]. */
class SaveFileDataFlow(
    private val repository: FileRepository,
    private val fileId: String,
    private val data: WeakHashMap<*, *>,
    private val extra: Any?
) : suspend (FlowCollector<FeedState<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<FeedState<*>>) {
        collector.emit(Loading<Any>())
        // Keys become strings, so a key 5 is sent as "5" and a null key as "null".
        val body = data.entries.associate { (key, value) -> key.toString() to value }
        val response = repository.restService.updateFileData(fileId, body)
        if (!response.isSuccessful) throw Throwable(response.message())
        collector.emit(SearchRefreshEvent(response.body()?.string(), null))
    }
}
