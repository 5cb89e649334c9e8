package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import io.reactivex.functions.Consumer

/** A picked image converted for upload (its new path): the attachment is uploaded from there. */
class ReplyAttachmentConsumer(
    private val fragment: ReplyFragment,
    private val item: AttachedFileItem,
    private val kind: Int
) : Consumer<String> {

    /** For StateActionRunnable 20: its target fragment and its attachment. */
    constructor(kind: Int, action: app.dispatch2.StateActionRunnable) :
        this(action.target as ReplyFragment, action.argument as AttachedFileItem, kind)

    override fun accept(path: String) {
        fragment.progressDialog.dismiss()
        item.setFilePath(path)
        item.setLocal(true)
        if (!fragment.selectedAttachments.contains(item)) {
            fragment.selectedAttachments.add(item)
        }
        fragment.updateSendState()
        fragment.uploadFileViewModel.upload(item)
    }
}
