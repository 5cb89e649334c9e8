/*
 * Turns one result of an album save into effects on AlbumMediaViewModel. On Resource.Success it
 * logs one analytics event for each item in mediaItems and then passes true to saveLiveData. On
 * Resource.Error it launches ContentSource on the main dispatcher. Every path, including any other
 * Resource state, ends by passing false to progressLiveData.
 */
package app.album

import androidx.lifecycle.viewModelScope
import analytics.events.AnalyticsEvent as ApiResponse
import analytics.events.AnalyticsTracker as ListUtils
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class AlbumAddMediaJob(
    private val resource: Resource<*>,
    private val viewModel: AlbumMediaViewModel
) {

    fun run() {
        if (resource is Resource.Success) {
            // One analytics event is logged for every media item added to the album
            for (item in viewModel.mediaItems) {
                // A new JSONObject is built for each item, but no key depends on the item, so
                // every event from one save carries the same album_type, album_id and media_type
                // "image".
                val post = JSONObject()
                try {
                    if (viewModel.ownAlbum) {
                        post.put("album_type", "own_album")
                    } else {
                        post.put("album_type", "public")
                    }
                    post.put("album_id", viewModel.albumId)
                    post.put("media_type", "image")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                ListUtils.trackEvent(ApiResponse.addMediaInAlbum, post)
            }
            viewModel.saveLiveData.j(true)
        } else if (resource is Resource.Error) {
            // This launches a coroutine and returns at once, so the progress update below does not
            // wait for ContentSource to finish.
            viewModel.viewModelScope.launch(Dispatchers.Main) { ContentSource(resource, viewModel).run() }
        }
        viewModel.progressLiveData.j(false)
    }

}
