package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/**
 * A reply row of the type-1 reply list (layout sf_reply_feed_adapter): author, body, link
 * preview, image grid, files, like and the removed-by-moderation state. A tap on the author's
 * picture or name opens the author's profile.
 */
class ReplyHolder(adapter: ReplyFeedAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val highlightBackground: View = view.findViewById(R.id.highlightBackground)
    val normalContainer: View = view.findViewById(R.id.normalContainer)
    val avatarImage: ImageView = view.findViewById(R.id.avatarImage)
    val authorName: TextView = view.findViewById(R.id.authorName)
    val createdAt: TextView = view.findViewById(R.id.createdAt)
    val editIcon: ImageView = view.findViewById(R.id.editIcon)
    val statusIcon: ImageView = view.findViewById(R.id.statusIcon)
    val failedLabel: TextView = view.findViewById(R.id.failedLabel)
    val bodyText: TextView = view.findViewById(R.id.bodyText)

    val linkContainer: View = view.findViewById(R.id.linkContainer)
    val linkImageContainer: View = view.findViewById(R.id.linkImageContainer)
    val linkThumbnail: ImageView = view.findViewById(R.id.linkThumbnail)
    val placeholderImage: ImageView = view.findViewById(R.id.placeholderImage)
    val linkTextContainer: View = view.findViewById(R.id.linkTextContainer)
    val linkPreviewImage: ImageView = view.findViewById(R.id.linkPreviewImage)
    val videoBadge: ImageView = view.findViewById(R.id.videoBadge)
    val linkTitleContainer: View = view.findViewById(R.id.linkTitleContainer)
    val linkTitle: TextView = view.findViewById(R.id.linkTitle)
    val linkHost: TextView = view.findViewById(R.id.linkHost)

    val imagesContainer: View = view.findViewById(R.id.imagesContainer)
    val singleImage: ImageView = view.findViewById(R.id.singleImage)
    val videoPlayIcon: ImageView = view.findViewById(R.id.videoPlayIcon)
    val pairImageContainer: View = view.findViewById(R.id.pairImageContainer)
    val pairImage1: ImageView = view.findViewById(R.id.pairImage1)
    val pairImage2: ImageView = view.findViewById(R.id.pairImage2)
    val tripleImageContainer: View = view.findViewById(R.id.tripleImageContainer)
    val gridImage1: ImageView = view.findViewById(R.id.gridImage1)
    val gridImage2: ImageView = view.findViewById(R.id.gridImage2)
    val gridImage3: ImageView = view.findViewById(R.id.gridImage3)
    val moreCount: TextView = view.findViewById(R.id.moreCount)

    val filesContainer: View = view.findViewById(R.id.filesContainer)
    val filesRecycler: RecyclerView = view.findViewById(R.id.filesRecycler)

    val likeButton: View = view.findViewById(R.id.likeButton)
    val likeText: TextView = view.findViewById(R.id.likeTextView)
    val likeCount: TextView = view.findViewById(R.id.likeCount)

    val removedContainer: View = view.findViewById(R.id.removedContainer)
    val removedText: TextView = view.findViewById(R.id.removedText)
    val removedDivider: View = view.findViewById(R.id.removedDivider)

    init {
        val openProfile = View.OnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) ReplyFeedAdapter.openAuthorProfile(adapter, position)
        }
        avatarImage.setOnClickListener(openProfile)
        authorName.setOnClickListener(openProfile)
    }
}
