/*
 * Holds the views of one reply row, each looked up once by id when the holder is built so the
 * adapter's binding code can set them directly. The constructor also wires the row's taps. The
 * avatar and the author name share one listener that opens the author's profile through
 * ReplyFeedAdapter.openAuthorProfile. The edit mark asks the adapter's fragment to show the
 * reply's options. Both listeners read the holder's adapter position when the tap happens, and
 * they ignore the tap while the row has no position.
 */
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
    /**
     * replyLayout below is set to this same view, so the two fields always refer to one frame.
     */
    @JvmField val highlightBackground: View = view.findViewById(R.id.highlightBackground)
    @JvmField val normalContainer: View = view.findViewById(R.id.normalContainer)

    /** The highlight frame, under the name the highlight's reset (StateActionRunnable 4) reads. */
    @JvmField val replyLayout: View = highlightBackground
    @JvmField val avatarImage: ImageView = view.findViewById(R.id.avatarImage)
    @JvmField val authorName: TextView = view.findViewById(R.id.authorName)
    @JvmField val createdAt: TextView = view.findViewById(R.id.createdAt)
    @JvmField val editIcon: ImageView = view.findViewById(R.id.editIcon)
    @JvmField val statusIcon: ImageView = view.findViewById(R.id.statusIcon)
    @JvmField val failedLabel: TextView = view.findViewById(R.id.failedLabel)
    @JvmField val bodyText: TextView = view.findViewById(R.id.bodyText)

    /**
     * The link-preview views run from linkContainer down to linkHost; this holder only looks them
     * up and sets none of them.
     */
    @JvmField val linkContainer: View = view.findViewById(R.id.linkContainer)
    @JvmField val linkImageContainer: View = view.findViewById(R.id.linkImageContainer)
    @JvmField val linkThumbnail: ImageView = view.findViewById(R.id.linkThumbnail)
    @JvmField val placeholderImage: ImageView = view.findViewById(R.id.placeholderImage)
    @JvmField val linkTextContainer: View = view.findViewById(R.id.linkTextContainer)
    @JvmField val linkPreviewImage: ImageView = view.findViewById(R.id.linkPreviewImage)
    @JvmField val videoBadge: ImageView = view.findViewById(R.id.videoBadge)
    @JvmField val linkTitleContainer: View = view.findViewById(R.id.linkTitleContainer)
    @JvmField val linkTitle: TextView = view.findViewById(R.id.linkTitle)
    @JvmField val linkHost: TextView = view.findViewById(R.id.linkHost)

    /**
     * The image area has three layouts: singleImage with videoPlayIcon, a pair, and a three-image
     * grid with the moreCount label; the holder itself shows or hides none of them.
     */
    @JvmField val imagesContainer: View = view.findViewById(R.id.imagesContainer)
    @JvmField val singleImage: ImageView = view.findViewById(R.id.singleImage)
    @JvmField val videoPlayIcon: ImageView = view.findViewById(R.id.videoPlayIcon)
    @JvmField val pairImageContainer: View = view.findViewById(R.id.pairImageContainer)
    @JvmField val pairImage1: ImageView = view.findViewById(R.id.pairImage1)
    @JvmField val pairImage2: ImageView = view.findViewById(R.id.pairImage2)
    @JvmField val tripleImageContainer: View = view.findViewById(R.id.tripleImageContainer)
    @JvmField val gridImage1: ImageView = view.findViewById(R.id.gridImage1)
    @JvmField val gridImage2: ImageView = view.findViewById(R.id.gridImage2)
    @JvmField val gridImage3: ImageView = view.findViewById(R.id.gridImage3)
    @JvmField val moreCount: TextView = view.findViewById(R.id.moreCount)

    /**
     * A nested list inside the row; no adapter or layout manager is set on it here.
     */
    @JvmField val filesContainer: View = view.findViewById(R.id.filesContainer)
    @JvmField val filesRecycler: RecyclerView = view.findViewById(R.id.filesRecycler)

    @JvmField val likeButton: View = view.findViewById(R.id.likeButton)
    /**
     * The field name likeText maps to the id likeTextView, unlike most fields here, whose names
     * match their ids.
     */
    @JvmField val likeText: TextView = view.findViewById(R.id.likeTextView)
    @JvmField val likeCount: TextView = view.findViewById(R.id.likeCount)

    /**
     * The removed-by-moderation views: container, text and divider.
     */
    @JvmField val removedContainer: View = view.findViewById(R.id.removedContainer)
    @JvmField val removedText: TextView = view.findViewById(R.id.removedText)
    @JvmField val removedDivider: View = view.findViewById(R.id.removedDivider)

    /** The reply's options; a report is sent by the post screen. */
    class MenuHandler(@JvmField val reportHandler: ReplyFragment)

    /**
     * Built from adapter.fragment, so every holder of one adapter reports through the same
     * fragment.
     */
    @JvmField val menuHandler = MenuHandler(adapter.fragment)

    init {
        // A single listener is shared by the avatar and the name, so both taps open the same
        // profile.
        val openProfile = View.OnClickListener {
            // The position is read at tap time, not captured here, because a holder is rebound to
            // other rows as the list scrolls.
            val position = bindingAdapterPosition
            // NO_POSITION means the row is not bound to an adapter item right now, so the tap is
            // dropped rather than opening the wrong profile.
            if (position != RecyclerView.NO_POSITION) ReplyFeedAdapter.openAuthorProfile(adapter, position)
        }
        avatarImage.setOnClickListener(openProfile)
        authorName.setOnClickListener(openProfile)
        // The edit mark offers the reply's options: edit and delete (own replies), report.
        editIcon.setOnClickListener {
            val position = bindingAdapterPosition
            // The options receive the adapter position, not the reply item; the fragment resolves
            // the item from that position.
            if (position != RecyclerView.NO_POSITION) adapter.fragment.showReplyOptions(position)
        }
    }
}
