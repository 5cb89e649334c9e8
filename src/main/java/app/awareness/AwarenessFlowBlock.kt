package app.awareness

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Loads the user's participation in the check of contentId and emits it as an ApiResult. */
class AwarenessFlowBlock(
    private val repository: AwarenessRepository,
    private val contentId: String?,
    completion: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(repository.getAwarenessParticipation(contentId))
    }
}
