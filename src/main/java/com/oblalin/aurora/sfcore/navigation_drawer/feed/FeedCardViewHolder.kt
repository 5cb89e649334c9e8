package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** A link card of the type-1 feed: the preview image (with its frame and placeholder) and the text. */
class FeedCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val previewImageView: ImageView = view.findViewById(R.id.feedCardImage)
    @JvmField val previewImageFrame: View = view.findViewById(R.id.feedCardImageFrame)
    @JvmField val previewContentLayout: View = view.findViewById(R.id.feedCardContent)
    @JvmField val previewPlaceholderView: View = view.findViewById(R.id.feedCardPlaceholder)
    @JvmField val videoOverlay: View = view.findViewById(R.id.feedCardVideoOverlay)
}
