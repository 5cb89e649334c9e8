package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail

import java.io.Serializable

/** An image embedded in a content body; it is cached under contentDocumentId.type. */
class InlineImage : Serializable {
    var fileId: String? = null
    var contentDocumentId: String? = null
    var type: String? = null
    var imgTHUMB720BY480URL: String? = null
    var imgFullURL: String? = null
}
