/*
 * Holds the state of adding media to one album: which items are selected, their upload status by
 * id, and the album's id and ownership. It also exposes the live data the screen observes for
 * loading, selection, save, upload and error events. submitMediaItem builds a server request from
 * an attached file and runs MediaUploadCoroutine on the IO dispatcher. deselectMedia removes an
 * item from both collections and recomputes selectionState through allItemsSelected.
 */
package app.media

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.album.AddMediaToSiteServerRequest
import com.oblalin.aurora.commons.model.album.AlbumMediaListItem
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import app.image.SequentialLiveData
import fc.AlbumRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.error.BaseViewModel

class AlbumMediaViewModel(
    val repository: AlbumRepository
) : BaseViewModel(null)
{
    var selectedCount: Int = 0
    val selectionState: SequentialLiveData<Boolean> = SequentialLiveData()
    var ownAlbum: Boolean = false
    /**
     * Without this name, the setter for isOwnAlbum would compile to setOwnAlbum and clash with the
     * setter of ownAlbum on the JVM. Both properties read and write the same field.
     */
    @set:JvmName("setIsOwnAlbum")
    var isOwnAlbum: Boolean
        get() = ownAlbum
        set(value) { ownAlbum = value }
    val saveSucceeded = SequentialLiveData<Boolean>()
    val mediaItems = arrayListOf<AlbumMediaListItem>()
    /**
     * Keyed by the same id that deselectMedia removes. allItemsSelected needs every value here to
     * be true.
     */
    val uploadStatus = hashMapOf<String, Boolean>()
    val loading = SequentialLiveData<Boolean>()
    /** Upload outcome of one file: (2 uploaded or 3 failed, its uniqueId). */
    val mediaUploaded = SequentialLiveData<Pair<Int, String?>>()
    var albumId: String = ""

    /**
     * For example, selectedCount 2 with {a=true, b=true} gives true, while {a=true, b=false} or a
     * count of 3 gives false.
     */
    fun allItemsSelected(): Boolean {
        // An empty status map never counts as fully selected.
        return ((selectedCount == uploadStatus.size) && uploadStatus.isNotEmpty() && uploadStatus.all { it.value })
    }

    /**
     * Images are sent by content document id, title and uniqueId. Anything else is sent as a
     * video, using the id and data URL from mediaParams and the file object's name.
     */
    fun submitMediaItem(mediaFileItems: com.oblalin.aurora.sfcore.model.feed.AttachedFile) {
        var albumRequest = AddMediaToSiteServerRequest()
        albumRequest.id = albumId
        if (mediaFileItems.isImage) {
            albumRequest.fileContentDocId = mediaFileItems.contentDocumentId
            albumRequest.fileDescription = mediaFileItems.title
            albumRequest.uniqueId = mediaFileItems.uniqueId
            albumRequest.fileContentVersionId = ""
        } else {
            albumRequest.videoId = mediaFileItems.mediaParams.id
            albumRequest.videoProvider = "native_video"
            albumRequest.videoTitle = mediaFileItems.kalturaFileObject.fileName
            albumRequest.videoUrl = mediaFileItems.mediaParams.dataUrl
        }
        // The request is fully built before the launch, and the upload then runs off the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) { MediaUploadCoroutine(this@AlbumMediaViewModel, mediaFileItems, albumRequest).uploadMediaFile() }
    }


    /** A failed album request, for the screen to show. */
    val errorEvent = SequentialLiveData<Throwable>()

    /** Ends loading and hands throwable to the screen (errorEvent); retryCount and isLoadMore are the caller's. */
    fun handleError(throwable: Throwable, retryCount: Int, isLoadMore: Boolean) {
        loading.j(false)
        errorEvent.j(throwable)
    }

    /** An item without an id was never counted: nothing to deselect. */
    @JvmName("deselectMediaOrNull")
    fun deselectMedia(id: String?) {
        id?.let { deselectMedia(it) }
    }

    fun deselectMedia(id: String) {
        // removeIf is only available from API 24 (N), so on older versions this call changes
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uploadStatus.remove(id) // only removes if present
            mediaItems.removeIf { item -> item.uniqueId == id }
            selectedCount--
            selectionState.value = allItemsSelected()
        }
    }
}
