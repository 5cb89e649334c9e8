package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.view.View
import android.widget.ImageView
import com.simpplr.cb.envestnet.R

/** A link preview row of a type-2 post: the preview's picture, with a play mark over videos. */
class ZeusFeedViewHolder(view: View) : FeedItemViewHolder(view) {
    @JvmField
    val mediaImage: ImageView = postImage

    @JvmField
    val videoPlayIcon: ImageView = view.findViewById(R.id.videoPlayIcon)

    init {
        mediaImage.setOnClickListener {
            val link = it.tag as? String ?: return@setOnClickListener
            app.ui.AppUtils.openUrlSafely(it.context, link)
        }
    }
}
