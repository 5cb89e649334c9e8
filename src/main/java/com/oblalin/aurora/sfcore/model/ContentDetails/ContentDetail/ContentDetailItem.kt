package com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail

import java.io.Serializable

/**
 * One photo or video of an album, as the album grid and the media viewer show it.
 */
class ContentDetailItem : Serializable {
    var id: String? = null
    var createdAt: String? = null
    var imgTHUMB720BY480URL: String? = null
    var imgTHUMB240BY180URL: String? = null
    var isVideo: Boolean = false
    var videoId: String? = null
    var videoProvider: String? = null
    var videoStatus: Int = 0
    var isLiked: Boolean = false
    var likeCount: Int = 0
    var isViewForPublicAlbum: Boolean = false
}
