package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity

/**
 * Marks an attached picture uploaded once its full progress has shown a moment (kind 1: the post
 * composer, at position in its previews), then lets the post be sent if every attachment is ready.
 */
class ImageUploadCompleteRunnable(
    private val activity: WritePostActivity,
    private val position: Int,
    private val item: FeedItem,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (activity.isFinishing || position >= activity.feedItems.size) return
        item.setUploaded(true)
        activity.feedItems[position] = item
        activity.imagesAdapter.notifyItemChanged(position)
        activity.checkAttachmentsReady()
    }
}
