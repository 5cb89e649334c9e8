package com.oblalin.aurora.commons.model.album.zeus

/** A photo or video uploaded for a type-2 album: its file id once uploaded, keyed by the attachment's uniqueId. */
data class AlbumMediaListItem(
    var fileId: String? = null,
    var uniqueId: String? = null
)
