package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ResizeTask
import imagetarget.ResourceTarget

/**
 * Puts a loaded preview picture in its row and then sizes the row to it: narrower than
 * [maxHeight] dp keeps the picture's size, wider fills the row (ResizeTask mode 8).
 */
class ZeusImageTarget(
    @JvmField val owner: ZeusFeedAdapter,
    @JvmField val viewHolder: ZeusFeedViewHolder,
    @JvmField val maxHeight: Int
) : ResourceTarget() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        viewHolder.mediaImage.setImageDrawable(resource)
        viewHolder.mediaImage.post(ResizeTask(this, resource.minimumWidth, resource.minimumHeight, 8))
    }
}
