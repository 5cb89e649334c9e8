package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import app.videoupload.MediaUploadHelper

/** Takes in the photos and videos picked for a reply. */
object BindingUtils {

    /** The largest photo and video a reply takes, in bytes. */
    const val MAX_IMAGE_BYTES = 25L * 1024 * 1024
    const val MAX_VIDEO_BYTES = 2048L * 1024 * 1024

    /**
     * Reads what the picked [uri] is and, when it is a photo or video of an allowed size, adds it
     * to the reply and starts its upload; otherwise the matching error flag is set. The errors are
     * shown once the last item of a pick ([isLast]) is handled.
     */
    @JvmStatic
    fun getMediaMetadata(activity: Activity, uri: Uri?, isLast: Boolean, uriText: String, fragment: ReplyFragment, isFromRecord: Boolean) {
        if (uri == null || !fragment.isAdded) {
            fragment.progressDialog.dismiss()
            return
        }
        val type = activity.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uriText))
        val isImage = type?.startsWith("image/") == true
        val isVideo = type?.startsWith("video/") == true
        val (row, item) = MediaUploadHelper.buildCapturedAttachment(isVideo, uri)
        item.setImage(isImage)
        when {
            !isImage && !isVideo -> fragment.isFormatNotSupported = true
            item.size > (if (isImage) MAX_IMAGE_BYTES else MAX_VIDEO_BYTES) -> fragment.isFileTooLarge = true
            else -> {
                row.url = uriText
                item.attachmentUri = uriText
                item.setFileExtension(item.uriFileDescriptor?.fileExtenstion)
                fragment.attachmentList.add(row)
                fragment.selectedAttachments.add(item)
                fragment.imageAttachmentLayout.visibility = View.VISIBLE
                fragment.attachmentAdapter.updateItemCount(fragment.attachmentList.size)
                fragment.updateSendState()
                fragment.handleMediaSelection(item, uri)
                // A photo's dialog stays until its conversion ends.
                if (!isImage) fragment.progressDialog.dismiss()
                if (isLast) ReplyFragment.showUploadErrors(fragment, fragment.isFileTooLarge || fragment.isFormatNotSupported)
                return
            }
        }
        fragment.progressDialog.dismiss()
        if (isLast) ReplyFragment.showUploadErrors(fragment, true)
    }
}
