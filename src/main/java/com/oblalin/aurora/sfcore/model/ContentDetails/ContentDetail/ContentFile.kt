package com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail

import java.io.Serializable

/**
 * A file attached to a type-1 content item, as the content detail lists it: where it is stored
 * ([context]: "native_video", a Google Drive, "box", "sharepoint"...), its type, size in bytes and
 * thumbnails, and how to open it.
 */
class ContentFile : Serializable {
    var id: String? = null
    var title: String? = null
    var type: String? = null
    var context: String? = null
    var size: Int = 0
    var url: String? = null
    var rootDirectory: String? = null
    var externalFileId: String? = null
    var thumbnailImg: String? = null
    var imgTHUMB240BY180URL: String? = null
}
