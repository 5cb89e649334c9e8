package com.oblalin.aurora.sfcore.navigation_drawer.feed

import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import io.reactivex.functions.Consumer
import viewmodel.UploadAttachmentFunction
import java.io.File

/**
 * Takes the smaller copy of a picture attached in the composer (kind 2) and uploads it; the copy
 * is deleted once sent.
 */
class CompressedImageConsumer(
    private val kind: Int,
    private val activity: WritePostActivity,
    private val attachedFile: AttachedFile
) : Consumer<File> {

    override fun accept(file: File) {
        activity.uploadViewModel.loadListInput.m(
            UploadAttachmentFunction.request(attachedFile, file.path, file.path, true)
        )
    }
}
