package com.oblalin.aurora.commons.model.zeus

/**
 * A type-2 post's attachment from outside the intranet (a Google Drive file or a native video),
 * sent in the post's request body. Size and version come as numbers or strings by source.
 */
class PostAttachmentExternal {
    var file_id: String? = null
    var provider: String? = null
    var name: String? = null
    var type: String? = null
    var size: Number? = null
    var version: Any? = null
    var thumbnailUrl: String? = null
    var videoStatus: Int? = null
}
