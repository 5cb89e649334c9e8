package app.media

import app.base.BaseRestActivity
import kotlinx.coroutines.flow.FlowCollector
import sentiment.SentimentFeedback
import kotlin.coroutines.Continuation

/** Sends the reader's sentiment [feedback] on the content [contentId] and emits the mapped answer. */
class SentimentSource(
    private val feedback: SentimentFeedback,
    private val repository: BaseRestActivity,
    private val contentId: String,
    completion: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        sentimentFeedbackFlow(feedback, repository, contentId).collect { collector.emit(it) }
    }
}
