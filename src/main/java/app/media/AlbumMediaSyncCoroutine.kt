/*
 * Handles the result of an album save. On success it tracks one analytics event per entry in
 * mediaItems, then sets saveSucceeded to true. On error it hands the error to
 * ResourceErrorCoroutine on the main dispatcher. For every result kind, loading is set to false at
 * the end.
 */
package app.media

import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker

internal suspend fun AlbumMediaViewModel.albumMediaSyncCoroutine(it: Resource<*>) {
  if (it is Resource.Success) {
    for (_item in mediaItems) {
      val isMediaVideo: Boolean = _item.isVideo
      val eventProps: JSONObject = JSONObject()
      // If a put throws, the exception is only printed, and the event is still tracked with
      // whatever properties were set before it.
      try {
        if (this.ownAlbum) {
          eventProps.put("album_type", "own_album")
        } else {
          eventProps.put("album_type", "public")
        }
        eventProps.put("album_id", this.albumId)
        if (isMediaVideo) {
          eventProps.put("media_type", "video")
        } else {
          eventProps.put("media_type", "image")
        }
      } catch (e: JSONException) {
        e.printStackTrace()
      }
      // One event is sent per item, so an empty mediaItems list sends no events but still marks
      // the save as succeeded.
      AnalyticsTracker.trackEvent(AnalyticsEvent.addMediaInAlbum, eventProps)
    }
    this.saveSucceeded.value = true
  } else if (it is Resource.Error) {
    viewModelScope.launch(Dispatchers.Main) {
      ResourceErrorCoroutine(it, this@albumMediaSyncCoroutine).handleResourceError()
    }
  }
  this.loading.value = false
}
