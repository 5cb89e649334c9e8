/*
 * Asks the holder's suitService for the sentiment check of id, converts the response with
 * toFeedState, and emits that one state to the collector.
 */
package app.album

import states.FeedState
import app.network.toFeedState
import kotlinx.coroutines.flow.FlowCollector

class SentimentCheckFlow(
    private val viewModel: ServiceHolder,
    private val id: String
) {

    suspend fun emitTo(collector: FlowCollector<FeedState<*>>) {

        val response = viewModel.suitService.getSentimentCheck(id)
        collector.emit(response.toFeedState())
    }

}
