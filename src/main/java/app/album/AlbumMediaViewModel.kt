package app.album

import android.os.Build
import ui.error.BaseViewModel
import app.image.SequentialLiveData
import app.repository.PeopleApi
import com.oblalin.aurora.commons.model.album.zeus.AlbumMediaListItem
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import java.util.HashMap
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.album.zeus.SaveMediaToAlbumRequestZeus
import kotlinx.coroutines.launch

class AlbumMediaViewModel(val repository: PeopleApi) : BaseViewModel(null) {

    /** Built by a screen without the factory: the same API over the shared REST service. */
    constructor() : this(PeopleApi(PageRepository().restInterface))


    var albumId = ""
    var ownAlbum: Boolean = false
    /** The album and ownership under the names the type-2 attachment screen sets. */
    var contentId: String
        get() = albumId
        set(value) { albumId = value }
    @set:JvmName("setIsOwnAlbum")
    var isOwnAlbum: Boolean
        get() = ownAlbum
        set(value) { ownAlbum = value }
    /**
     * Adding is allowed only when the number of picked items equals this count exactly, not when
     * it is at or above it.
     */
    var expectedCount = 0

    private val selectedItems = HashMap<String, Any>()

    val mediaItems = ArrayList<AlbumMediaListItem>()

    val canAddLiveData = SequentialLiveData<Boolean>()
    val saveLiveData = SequentialLiveData<Boolean>()
    val loadingLiveData = SequentialLiveData<Boolean>()


    fun addMedia(mediaFileItems: AttachedFileItem) {
        // Duplicates are not checked, so the same file added twice counts twice toward
        // expectedCount.
        mediaItems.add(
            AlbumMediaListItem(
                fileId = mediaFileItems.fileId, uniqueId = mediaFileItems.uniqueId
            )
        )
        canAddLiveData.j(expectedCount == mediaItems.size)
    }

    fun removeMedia(itemId: String?) {
        // removeIf is only available from API 24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            selectedItems.remove(itemId)
            // Every item whose fileId matches is removed, and selectedItems is keyed by the same
            // id.
            mediaItems.removeIf { it.fileId == itemId }
            canAddLiveData.j(expectedCount == mediaItems.size)
        }
    }

    /** The save's outcome (true once saved), its failure, and a failure for want of a connection. */
    val albumResult get() = saveLiveData
    val albumError = SequentialLiveData<Throwable>()
    val noNetworkError = SequentialLiveData<Boolean>()
    val progressLiveData get() = loadingLiveData

    /** Takes off the picked item [uniqueId] before the save. */
    fun removeMediaFile(uniqueId: String?) {
        mediaItems.removeAll { it.uniqueId == uniqueId }
        canAddLiveData.j(expectedCount == mediaItems.size)
    }

    /** Saves to the album every uploaded file of [files] (those with a file id). */
    fun saveMedia(files: List<AttachedFileItem?>?) {
        mediaItems.clear()
        files?.forEach { if (!it?.fileId.isNullOrEmpty()) addMedia(it!!) }
        save(ArrayList(mediaItems))
    }

    /** Adds [mediaFileItems] to the album again after its save failed. */
    fun retryMediaUpload(mediaFileItems: AttachedFileItem) {
        if (mediaItems.none { it.uniqueId == mediaFileItems.uniqueId }) addMedia(mediaFileItems)
        save(listOf(AlbumMediaListItem(fileId = mediaFileItems.fileId, uniqueId = mediaFileItems.uniqueId)))
    }

    private fun save(items: List<AlbumMediaListItem>) {
        loadingLiveData.j(true)
        viewModelScope.launch {
            repository.saveMediaToAlbum(albumId, SaveMediaToAlbumRequestZeus(items))
                .collect { AlbumAddMediaJob(it, this@AlbumMediaViewModel).run() }
        }
    }
}
