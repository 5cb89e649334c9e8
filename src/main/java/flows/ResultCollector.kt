package flows

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import states.Error
import states.SearchRefreshEvent

/** Collects the answer of the push-token registration: only logged, nobody waits for it. */
class ResultCollector private constructor() : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is SearchRefreshEvent<*> -> Logger.log("PushNotification", "device token registered")
            is Error<*> -> Logger.error("PushNotification", "device token not registered: " + value.cause?.message)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ResultCollector()
    }
}
