package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.o1_2
import com.simpplr.cb.envestnet.R

/** A type-2 post's picture row: [postImage] shows the picture, sized once it loads. */
open class FeedItemViewHolder(view: View) : o1_2(view) {
    @JvmField
    val postImage: ImageView = view.findViewById(R.id.mediaImage)
}
