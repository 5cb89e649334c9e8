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

/**
 * Applies the loaded configuration of the check (AwarenessCheckCoroutine) on the main thread;
 * isReload drops the earlier questions first.
 */
internal suspend fun awarenessContentCollector(result: results.ApiResult, isReload: Boolean, viewModel: AwarenessViewModel) {
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
        AwarenessCheckCoroutine(result, viewModel, isReload).handleResult()
    }
}
