package com.oblalin.aurora.sfcore.navigation_drawer.feed

import com.oblalin.aurora.sfcore.model.feed.AttachedFile

/** Picks attachments of the composer by the id of their stored file or their own unique id. */
object AttachmentFilter {

    /** The attachments whose fileId or uniqueId is one of ids. */
    @JvmStatic
    fun findByIds(attachments: List<AttachedFile>, ids: List<String>): List<AttachedFile> =
        attachments.filter { attachment ->
            ids.any { it.equals(attachment.fileId, ignoreCase = true) || it.equals(attachment.uniqueId, ignoreCase = true) }
        }
}
