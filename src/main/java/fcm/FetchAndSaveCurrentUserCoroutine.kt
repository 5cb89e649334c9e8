package fcm

import app.sync2.AppSessionSync
import app.sync2.UserDetailsFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import notification.FeedPushPayload

/**
 * Launched for a content notification whose type the app cannot tell (none, or "INVALID"): the
 * signed-in user's details are fetched and saved first, then the notification is posted through
 * [FcmMessageHandler.handleContent], which opens the content by its id.
 */
class FetchAndSaveCurrentUserCoroutine(
    private val handler: FcmMessageHandler,
    private val payload: FeedPushPayload,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        UserDetailsFlow(true, true, AppSessionSync()).collect(FlowCollector { })
        val type = payload.contentType?.takeUnless { it.contains("INVALID") } ?: ""
        handler.handleContent(type, payload)
    }
}
