package com.oblalin.aurora.commons.model

import com.oblalin.aurora.commons.model.feed.UriFileDescriptor

/** An attached file of a type-2 post as the post's attachments are built from it. */
class MediaFileItemsForDelta(
    val provider: String?,
    val fileId: String?,
    val size: Long,
    val name: String?,
    val type: String?,
    val version: String?,
    val uriFileDescriptor: UriFileDescriptor?,
    val entryId: String?,
    val thumbnail: String?
)
