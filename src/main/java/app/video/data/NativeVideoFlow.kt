/*
 * Fetches native video data for videoId and emits it once, after ResponseMapper converts it to a
 * result.
 */
package app.video.data

import app.home.LocalDataRepository
import app.diagnostics.ResponseMapper
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.nativeVideoFlow(
    videoRepository: LocalDataRepository,
    videoId: String,
) {
    emit(ResponseMapper.toResult(videoRepository.restService.nativeVideoData(videoId)))
}
