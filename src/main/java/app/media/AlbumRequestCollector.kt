/*
 * Sends a save request through repository.addMedia inside a flow. Loading is set from the kind of
 * result, and the result is then passed to albumMediaSyncCoroutine. If addMedia throws, the catch
 * reports to mediaErrorHandler with a new random UUID, and nothing reaches collect.
 */
package app.media

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.album.SaveMediaToAlbumRequest
import java.util.UUID
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal suspend fun AlbumMediaViewModel.albumRequestCollector(albumRequest: SaveMediaToAlbumRequest) {
  flow { emit(repository.addMedia(albumRequest)) }.catch {
    repository.context.mediaErrorHandler(UUID.randomUUID().toString())
  }.collect {
    loading.value = when (it) {
      is Resource.Error -> {
        false
      }
      is Resource.Loading -> {
        true
      }
      is Resource.Success, is Resource.NoData -> {
        false
      }
    }
    albumMediaSyncCoroutine(it)
  }
}
