package app.video

import app.diagnostics.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block that fetches the favourite-video response for the given [videoId] and emits
 * it as a result.
 */
internal class VideoFavouriteFlow(
    private val repository: FavouriteDataRepository,
    private val videoId: String,
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Any exception from the REST call propagates out of this block instead of being emitted as a
     * result.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val response = repository.restService.getVideoFavourite(videoId)
        collector.emit(ResponseMapper.toResult(response))
    }
}
