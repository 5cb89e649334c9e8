package com.oblalin.aurora.commons.model.zeus

/** A type-2 post's attachment stored in the intranet, sent in the post's request body. */
class PostAttachmentIntranet {
    var file_id: String? = null
    var provider: String? = null
}
