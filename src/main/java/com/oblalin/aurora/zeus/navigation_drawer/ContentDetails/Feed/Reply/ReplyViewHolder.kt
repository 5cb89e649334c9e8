/*
 * Looks up every view of one reply row once, when the holder is built, so binding code reads them
 * as public fields instead of searching the layout on each bind. Two fields are second names
 * rather than separate views: videoBackground is linkPreviewView and contentLayout is
 * imagePreview, so a visibility, tag or picture set through either name shows on the same view.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** One reply of a type-2 post: its author, text, link preview, likes and its options. */
class ReplyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup is assigned to a non-null type, so a layout that lacks one of these ids fails
     * when the holder is constructed rather than later, when the field is first used.
     */
    @JvmField val replyLayout: View = view.findViewById(R.id.replyLayout)
    @JvmField val authorImage: ImageView = view.findViewById(R.id.replyAuthorImage)
    @JvmField val authorName: TextView = view.findViewById(R.id.replyAuthorName)
    @JvmField val dateText: TextView = view.findViewById(R.id.replyDate)
    @JvmField val moreButton: ImageView = view.findViewById(R.id.replyMoreButton)
    @JvmField val bodyText: TextView = view.findViewById(R.id.replyBody)

    /** The link card; its tag is the link's address. */
    @JvmField val linkPreviewView: View = view.findViewById(R.id.replyLinkPreview)
    /**
     * Same object as linkPreviewView, so hiding it hides the whole link card.
     */
    @JvmField val videoBackground: View = linkPreviewView

    /** The card's picture part; its picture is sized to the picture once loaded. */
    @JvmField val contentView: View = view.findViewById(R.id.replyLinkContent)
    @JvmField val imagePreview: ImageView = view.findViewById(R.id.replyLinkImage)
    @JvmField val contentLayout: ImageView = imagePreview
    @JvmField val videoIndicator: ImageView = view.findViewById(R.id.replyLinkVideo)
    @JvmField val progressView: ProgressBar = view.findViewById(R.id.replyLinkProgress)
    @JvmField val placeholderView: ImageView = view.findViewById(R.id.replyLinkPlaceholder)
    @JvmField val errorView: TextView = view.findViewById(R.id.replyLinkError)
    @JvmField val linkTitle: TextView = view.findViewById(R.id.replyLinkTitle)
    @JvmField val linkHost: TextView = view.findViewById(R.id.replyLinkHost)

    @JvmField val failedView: TextView = view.findViewById(R.id.replyFailed)
    @JvmField val likeLayout: View = view.findViewById(R.id.replyLikeLayout)
    @JvmField val likeIcon: ImageView = view.findViewById(R.id.replyLikeIcon)
    @JvmField val likeCount: TextView = view.findViewById(R.id.replyLikeCount)
}
