package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/**
 * A post row of the type-1 feed: author, time, text, its image or link preview (the link's
 * address kept as the preview's tag), and the like and reply counts.
 */
class FeedPostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val authorName: TextView = view.findViewById(R.id.feedPostAuthor)
    @JvmField val postedAt: TextView = view.findViewById(R.id.feedPostTime)
    @JvmField val body: TextView = view.findViewById(R.id.feedPostBody)
    @JvmField val postImage: ImageView = view.findViewById(R.id.feedPostImage)
    @JvmField val linkPreview: View = view.findViewById(R.id.feedPostLinkPreview)
    @JvmField val sharedLinkPreview: View = view.findViewById(R.id.feedPostSharedLinkPreview)
    @JvmField val thumbnailImage: ImageView = view.findViewById(R.id.feedPostThumbnail)
    @JvmField val thumbnailPlaceholder: View = view.findViewById(R.id.feedPostThumbnailPlaceholder)
    @JvmField val previewImage: ImageView = view.findViewById(R.id.feedPostPreviewImage)
    @JvmField val previewPlaceholder: View = view.findViewById(R.id.feedPostPreviewPlaceholder)
    @JvmField val videoOverlay: View = view.findViewById(R.id.feedPostVideoOverlay)
    @JvmField val likeCount: TextView = view.findViewById(R.id.feedPostLikeCount)
    @JvmField val replyCount: TextView = view.findViewById(R.id.feedPostReplyCount)
    @JvmField val optionsButton: ImageView = view.findViewById(R.id.feedPostOptions)

    // The images again, under the names the resize tasks use: the post image, and the link
    // thumbnail (resized once its drawable is in).
    @JvmField val attachmentIcon7: ImageView = postImage
    @JvmField val thumbnailView: ImageView = thumbnailImage
    @JvmField val likeIcon: ImageView = thumbnailImage
}
