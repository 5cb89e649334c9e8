package com.oblalin.aurora.commons.model.album

/** Adds one uploaded file to an album: an image by its document ids, a video by its provider entry. */
class AddMediaToSiteServerRequest {
    var id: String? = null
    var uniqueId: String? = null
    var fileContentDocId: String? = null
    var fileContentVersionId: String? = null
    var fileDescription: String? = null
    var videoId: String? = null
    var videoProvider: String? = null
    var videoTitle: String? = null
    var videoUrl: String? = null
}
