package com.oblalin.aurora.commons.model.album

/** Saves the uploaded media to an album. */
class SaveMediaToAlbumRequest(
    var albumId: String? = null,
    var listOfMedia: List<AlbumMediaListItem> = ArrayList()
)
