package com.oblalin.aurora.commons.model.album.zeus

/** Saves the uploaded media to a type-2 album. */
class SaveMediaToAlbumRequestZeus(
    var listOfMedia: List<AlbumMediaListItem> = ArrayList()
)
