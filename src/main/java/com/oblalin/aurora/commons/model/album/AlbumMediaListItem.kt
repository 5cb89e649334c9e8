package com.oblalin.aurora.commons.model.album

/** A photo or video uploaded for an album: its media id once the site has it, keyed by the attachment's uniqueId. */
data class AlbumMediaListItem(
    var isVideo: Boolean = false,
    var mediaId: String? = null,
    var uniqueId: String? = null
)
