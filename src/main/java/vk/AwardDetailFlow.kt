package vk

import app.recognition2.GiveRecognitionRepository
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the flow that loads one posted recognition (its activity item) by [id]: Loading, then
 * the result.
 */
class AwardDetailFlow(
    private val repository: GiveRecognitionRepository,
    private val id: String
) : suspend (FlowCollector<Any?>) -> Unit {

    constructor(repository: GiveRecognitionRepository, id: String, completion: Any?) : this(repository, id)

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(Resource.Loading<Any?>())
        collector.emit(repository.getPeerAwardDetail(id))
    }
}
