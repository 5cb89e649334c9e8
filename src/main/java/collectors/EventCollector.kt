package collectors

import kotlinx.coroutines.flow.FlowCollector

/** Takes the profile's one-off events as they come, so that no sender waits on them. */
class EventCollector private constructor() : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
    }

    companion object {
        @JvmField
        val DEFAULT = EventCollector()
    }
}
