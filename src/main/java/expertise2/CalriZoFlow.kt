/*
 * Fetches expertise data as one flow step. The request is serialized to JSON with Gson, sent
 * through the repository's rest service, mapped with toResource, and emitted once to the
 * collector.
 */
package expertise2

import com.google.gson.Gson
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.expertise.GetExpertiseRequest

import kotlinx.coroutines.flow.FlowCollector

class CalriZoFlow(
    private val request: GetExpertiseRequest,
    private val repository: ExpertiseRepository
) {
    suspend fun collect(response: FlowCollector<Resource<*>>) {
        val mRequest = Gson().toJson(request)
        repository.run {
            val expertiseResponse = restService.getCalriZo(mRequest)
            val gsonResponse =
                toResource(expertiseResponse, false)
            response.emit(gsonResponse)
        }
    }
}
