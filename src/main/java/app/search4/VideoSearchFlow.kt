package app.search4

import kotlinx.coroutines.flow.FlowCollector
import states.FeedState

/** Loads one page of video search results and emits it to the collector as a [FeedState]. */
class VideoSearchFlow(private val repository: SearchRepository, private val page: Int?, private val pageSize: Int?, private val query: String) {

    /**
     * Emits exactly one FeedState per call; if the request or conversion throws, nothing is
     * emitted.
     */
    suspend operator fun invoke(collector: FlowCollector<FeedState<Any?>>) {
        val response = repository.restService.let {
            it.getVideoSearchData(page, pageSize, query)
        }

        val feedState = repository.toFeedState(response)

        collector.emit(feedState)
    }

}
