/*
 * Sends the held tokenRequest through the repository's REST service and emits exactly one state: a
 * SearchRefreshEvent carrying the response body, or an Error.
 */
package app.sync2

import requests.ActivityRequest
import states.Error
import states.SearchRefreshEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implementing the suspend function type lets an instance be passed directly as a flow block;
 * invoke only delegates to send.
 */
class FcmTokenSender(
    private val repository: AppSessionSync,
    private val tokenRequest: ActivityRequest
) : suspend (FlowCollector<Any>) -> Unit {

    /** The flow block form: [completion] is not used. */
    constructor(repository: AppSessionSync, tokenRequest: ActivityRequest, @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this(repository, tokenRequest)

    override suspend fun invoke(collector: FlowCollector<Any>) = send(collector)

    suspend fun send(collector: FlowCollector<Any>) {
        try {
            val apiService = repository.restService()
            val response = apiService.sendFCMToken(tokenRequest)
            val payload = response.body()
            // A successful response with a null body is emitted as an Error built by toErrorCause.
            if (response.isSuccessful && payload != null) {
                collector.emit(SearchRefreshEvent(payload, null))
            } else {
                collector.emit(Error(null, "error", repository.toErrorCause(response)))
            }
        } catch (e: Exception) {
            // Any thrown exception is turned into an Error state rather than propagated.
            collector.emit(Error(null, "error", repository.toCause(e)))
        }
    }
}
