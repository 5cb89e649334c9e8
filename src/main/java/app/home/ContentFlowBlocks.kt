package app.home

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import results.ErrorResult

/**
 * Block of a home section's content flow: emits the section's cached rows, read by [type]
 * ("popular", "upcoming_events", "recently_published") from the local database.
 */
class ConfigSnapshot(
    private val refresh: Boolean,
    private val repository: ContentFeeds?,
    private val siteId: String?,
    private val type: String?,
    private val flag: Boolean?,
    private val fromCache: Boolean,
    private val continuation: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (type) {
            "popular" -> collector.emit(ContentFeeds.loadPopularContent())
            "upcoming_events" -> collector.emit(ContentFeeds.loadUpcomingEvents())
            "recently_published" -> collector.emit(ContentFeeds.loadRecentlyPublished())
        }
    }
}

/** Catch handler of a home content flow: a failure is emitted as an ErrorResult. */
class ContentFlowHandler(
    private val repository: ContentFeeds?,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        collector.emit(ErrorResult(null, throwable.message, throwable))
    }
}
