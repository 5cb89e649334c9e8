package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.net.Uri
import app.files.FileUtils
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import viewmodel.UploadAttachmentFunction

/**
 * Uploads a file attached in the composer as it is (kind 4: a document, or a picture that needs no
 * compression). A file that can't be read is shown as failed.
 */
class FileUploadRunnable(
    private val kind: Int,
    private val activity: WritePostActivity,
    private val attachedFile: AttachedFile
) : Runnable {

    override fun run() {
        val path = attachedFile.attachmentUri?.let { FileUtils.getFilePath(activity, Uri.parse(it)) }
        if (path == null) {
            activity.uploadInProgress = false
            activity.uploadFileFailed(attachedFile)
            return
        }
        activity.uploadViewModel.loadListInput.m(UploadAttachmentFunction.request(attachedFile, path, null, false))
    }
}
