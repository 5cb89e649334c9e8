package com.oblalin.aurora.sfcore.navigation_drawer.feed

import com.oblalin.aurora.sfcore.model.feed.AttachedFile

/** Picks attachments of the composer by the id of their stored file. */
object AttachmentFilter {

    /** The attachments whose fileId is one of ids. */
    @JvmStatic
    fun findByIds(attachments: List<AttachedFile>, ids: List<String>): List<AttachedFile> =
        attachments.filter { attachment -> attachment.fileId != null && ids.any { it.equals(attachment.fileId, ignoreCase = true) } }
}
