package app.album

import android.os.Build
import ui.error.BaseViewModel
import app.image.SequentialLiveData
import app.repository.PeopleApi
import com.oblalin.aurora.commons.model.album.zeus.AlbumMediaListItem
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import java.util.HashMap

class AlbumMediaViewModel(val repository: PeopleApi) : BaseViewModel(null) {

    /** Built by a screen without the factory: the same API over the shared REST service. */
    constructor() : this(PeopleApi(PageRepository().restInterface))


    var albumId = ""
    var ownAlbum: Boolean = false
    /** The album and ownership under the names the type-2 attachment screen sets. */
    var contentId: String
        get() = albumId
        set(value) { albumId = value }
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

}
