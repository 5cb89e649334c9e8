package app.di.factories

import com.google.firebase.crashlytics.internal.common.g_2
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray

/** The people of the given ids, asked for in one call; emits the wrapped result once. */
class SaveListFlow(
    private val repository: RecognitionRepository,
    private val ids: List<*>,
    completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val data = JSONArray(ids.filterNotNull().map { it.toString() }).toString()
        collector.emit(g_2.N(repository.apiService.getPeopleByIds(data)))
    }
}
