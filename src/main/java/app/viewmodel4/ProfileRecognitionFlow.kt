/*
 * Emits a Loading resource, then awaits getProfileRecognition for profileId and emits the response
 * as mapped by the repository; a thrown service error skips the second emit.
 */
package app.viewmodel4

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class ProfileRecognitionFlow(
    private val repository: ProfileRecognitionRepository,
    private val profileId: String
) {
    suspend fun collect(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.Loading<Any>(true, ""))
        val response = repository.service.getProfileRecognition(profileId)
        val resource = repository.toResource(response, true)
        collector.emit(resource)
    }
}
