package attachment

import java.util.WeakHashMap
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that creates the server file and emits the mapped response.
 */
class ServerFileCreateFlow(
    private val repo: UploadViewModel,
    private val body: WeakHashMap<*, *>,
) {
    suspend fun collectServerFile(collector: FlowCollector<Any?>) {
        // One state is emitted per collection; if the call or mapping throws, nothing is emitted.
        val call = repo.apiService().createServerFile(body)
        val state = repo.handleResponse(call)
        collector.emit(state)
    }
}
