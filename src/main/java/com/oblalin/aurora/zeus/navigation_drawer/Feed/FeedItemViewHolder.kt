package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** A type-2 post's picture row: [postImage] shows the picture, sized once it loads. */
open class FeedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val postImage: ImageView = view.findViewById(R.id.mediaImage)
}
