/*
 * Applies the outcome of one media upload to the album view model, but only for files already
 * tracked in uploadStatus. On success it posts status 2 with the file's unique id, appends an
 * AlbumMediaListItem holding the server's media id, and marks the upload true. On error it posts
 * status 3 and marks it false, and on any other resource it just marks it false.
 */
package app.media

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.album.AlbumMediaListItem
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.media.MediaItem
import com.oblalin.aurora.sfcore.model.feed.AttachedFile

class AlbumMediaUpdateLambda(
    private val resource: Resource<*>?,
    private val viewModel: AlbumMediaViewModel,
    private val mediaFile: AttachedFile
) {
    suspend operator fun invoke() {
        if (resource is Resource.Success) {
            if (viewModel.uploadStatus.containsKey(mediaFile.getUniqueId())) {
                viewModel.mediaUploaded.setValue(Pair(2, mediaFile?.uniqueId))
                // The data cast is unchecked, and if the response has no result, mediaId is null
                // but the item is still added.
                var response:BaseResponse<MediaItem>? = resource?.data as BaseResponse<MediaItem>?
                val mediaId = response?.result?.id
                viewModel.mediaItems?.add(AlbumMediaListItem(isVideo = mediaFile.isVideo,
                    mediaId = mediaId, uniqueId = mediaFile?.uniqueId))
                viewModel.uploadStatus?.put(mediaFile.uniqueId, true)
            }
        } else if (resource is Resource.Error) {
            if (viewModel.uploadStatus.containsKey(mediaFile.uniqueId)) {
                viewModel.mediaUploaded.setValue(Pair(3, mediaFile?.uniqueId))
                viewModel.uploadStatus?.put(mediaFile.uniqueId, false)
            }
        } else {
            // Reached for a null resource or any state other than Success or Error.
            if (viewModel.uploadStatus.containsKey(mediaFile.uniqueId)) {
                viewModel.uploadStatus?.put(mediaFile.uniqueId, false)
            }
        }
        // Runs in every branch, so selection state is recomputed even for untracked files.
        viewModel?.selectionState?.value = viewModel.allItemsSelected()
    }
}
