/*
 * Uploads one attached media file: it marks the file as not yet uploaded, builds the upload flow,
 * wraps it with the repository's error handler, and collects the results into the view model.
 */
package app.media

import app.collector.ResultCollector
import com.oblalin.aurora.commons.model.album.AddMediaToSiteServerRequest
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import repository.UploadErrorHandler
import repository.UploadMediaBlock

class MediaUploadCoroutine(
    private val viewModel: AlbumMediaViewModel,
    private val mediaFileItem: AttachedFile,
    private val request: AddMediaToSiteServerRequest
) {

    suspend fun uploadMediaFile() {
        // Keyed by uniqueId, so uploads of different files keep separate status entries.
        viewModel.uploadStatus[mediaFileItem.uniqueId] = false

        val isImage = mediaFileItem.isImage
        val repository = viewModel.repository
        // Upload flow wrapped with the repository's handler, collected into the view model
        kotlinx.coroutines.flow.d_2(
            kotlinx.coroutines.flow.i_2(UploadMediaBlock(request, isImage, repository, null)),
            UploadErrorHandler(repository, null, 0)
        ).collect(ResultCollector(2, viewModel, mediaFileItem))
    }
}
