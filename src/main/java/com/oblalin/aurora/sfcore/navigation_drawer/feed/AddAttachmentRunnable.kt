/*
 * Adds one chosen file to WritePostActivity's composer, then reports any refusal when the file is
 * the last of its pick. fileSizeExceeded and formatNotSupported are set on the activity and never
 * cleared here, so they carry over from every runnable of the pick to the one with isLast. add
 * checks the size limit first, then sends pictures and videos to the preview list and their
 * upload. Other files go to attachedFiles and attachments under one generated uniqueId, and they
 * upload too.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.net.Uri
import android.view.View
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.BindingUtils
import com.simpplr.cb.envestnet.R
import drive.DriveFile

/**
 * Adds a file picked or shared into the composer (kind 2): pictures and videos get a preview and
 * start uploading, other files (isFile) join the attached-files list. A file already attached is
 * skipped; one too large or of no known type is refused, and once the last file of a pick
 * (isLast) is handled the user is told of any file refused.
 */
class AddAttachmentRunnable(
    private val kind: Int,
    private val uri: Uri,
    private val activity: WritePostActivity,
    private val isFile: Boolean,
    private val isLast: Boolean
) : Runnable {

    override fun run() {
        // A file that is already attached is skipped silently, but when it is the last of a pick
        // it still triggers the report below.
        if (!activity.isAlreadyAttached(uri)) add()
        if (isLast) {
            // Only one message is shown: if both flags are set, the size error wins and the format
            // error is not shown.
            if (activity.fileSizeExceeded) {
                activity.showFileTooLargeError()
            } else if (activity.formatNotSupported) {
                activity.showFileNotSupported()
            }
        }
    }

    private fun add() {
        val descriptor = UriDescriptorUtils.getDescriptor(activity, uri)
        // An unknown MIME type becomes "", which matches neither video nor image and falls through
        // to the file path.
        val mimeType = activity.contentResolver.getType(uri) ?: ""
        val isVideo = mimeType.contains("video")
        val isImage = mimeType.contains("image")
        // An unknown size counts as 0, so it always passes the limit check.
        val size = descriptor.fileSize ?: 0L
        // Anything that is not a video, documents included, is checked against MAX_IMAGE_BYTES; a
        // PDF above that limit is refused as too large.
        if (size > (if (isVideo) BindingUtils.MAX_VIDEO_BYTES else BindingUtils.MAX_IMAGE_BYTES)) {
            activity.fileSizeExceeded = true
            return
        }
        if (isImage || isVideo) {
            val attachment = activity.createAttachment(uri, descriptor)
            activity.checkAttachmentsReady()
            activity.uploadAttachment(attachment, uri)
            activity.imagesAdapter.notifyItemInserted(activity.feedItems.size - 1)
            return
        }
        // Reached only by non-picture, non-video files: refused unless the caller marked the file
        // as a file pick and it has an extension.
        if (!isFile || descriptor.fileExtenstion.isNullOrEmpty()) {
            activity.formatNotSupported = true
            return
        }
        // The name plus the current time in milliseconds becomes the id shared by the DriveFile
        // and the AttachedFile, which lets AttachmentFilter.findByIds match either by uniqueId.
        val uniqueId = descriptor.fileName + System.currentTimeMillis()
        val listed = DriveFile()
        listed.uniqueId = uniqueId
        listed.name = descriptor.fileName
        listed.title = descriptor.fileName
        listed.fileExtension = descriptor.fileExtenstion
        listed.size = size
        listed.isLocal = true
        activity.attachedFiles.add(listed)
        val attachment = AttachedFile()
        attachment.uniqueId = uniqueId
        attachment.isLocal = true
        attachment.isImage = false
        attachment.isVideo = false
        attachment.isCompressionRequired(false)
        attachment.attachmentUri = uri.toString()
        attachment.uriFileDescriptor = descriptor
        attachment.name = descriptor.fileName
        attachment.title = descriptor.fileName
        attachment.fileExtension = descriptor.fileExtenstion
        attachment.size = size
        activity.attachments.add(attachment)
        activity.attachedFilesLayout.visibility = View.VISIBLE
        val resources = activity.resources
        // The singular or plural word follows the count after adding; two files give
        // "<file_attached> <plural> (2)".
        val word = if (activity.attachedFiles.size > 1) R.string.common_attached_file_plural else R.string.common_attached_file_sigular
        activity.attachedFileTextView.text = resources.getString(R.string.common_file_attached) + " " +
            resources.getString(word) + " (" + activity.attachedFiles.size + ")"
        activity.checkAttachmentsReady()
        activity.uploadAttachment(attachment, uri)
    }
}
