package app.media

import java.util.UUID
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal suspend fun AwarenessViewModel.awarenessContentLoader(isReload: Boolean) {
  flow {
    emit(awarenessRepository.getAwarenessContent(contentId))
  }.catch {
    // On failure nothing is emitted, so the collector never runs; each failure gets a new random
    // id.
    awarenessRepository.context.awarenessErrorHandler(UUID.randomUUID().toString())
  }.collect {
    awarenessContentCollector(it,isReload,this@awarenessContentLoader)
  }
}
