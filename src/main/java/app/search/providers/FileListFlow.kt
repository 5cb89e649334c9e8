package app.search.providers

import kotlinx.coroutines.flow.FlowCollector
import requests.ActivityRequest
import states.FeedState

class FileListFlow(
    private val repository: ContentRepository,
    private val request: ActivityRequest
) {

    /** Loads the content file list and emits the response converted to a feed state. */
    suspend fun collect(collector: FlowCollector<FeedState<Any?>>) {
        // One request makes one emission; if the call throws, collect exits without emitting.
        val response = repository.apiService.getContentFileList(request)
        val feedState = repository.convertToFeedState(response)
        collector.emit(feedState)
    }
}
