/*
 * Fetches recognition IDs for one key through the repository's jwtRestService and emits the
 * wrapped response once to the given collector, so each collect call makes a fresh request.
 */
package app.di.factories

import com.google.firebase.crashlytics.internal.common.g_2
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class RecognitionIdsFlow(
    private val repository: RecognitionRepository,
    private val recognitionKey: String,
    private val options: HashMap<String, String?>
) {
    suspend fun collect(collector: FlowCollector<Resource<*>>) =
        collector.emit(g_2.N(repository.jwtRestService.getRecognitionIds(
            recognitionKey,
            // Options without a value are left out of the query.
            options.entries.filter { it.value != null }.associate { it.key to it.value!! }
        )))
}
