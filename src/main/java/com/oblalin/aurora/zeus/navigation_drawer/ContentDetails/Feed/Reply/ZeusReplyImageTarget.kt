package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ResizeTask
import imagetarget.ResourceTarget

/**
 * The single image of a post: once loaded it is shown and then sized to it (ResizeTask mode 7):
 * narrower than [maxWidth] keeps the picture's size, wider fills the row.
 */
class ZeusReplyImageTarget(@JvmField val fragment: ReplyFragment, @JvmField val maxWidth: Int) : ResourceTarget() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        fragment.singleImage.setImageDrawable(resource)
        fragment.singleImage.post(ResizeTask(this, resource.minimumWidth, resource.minimumHeight, 7))
    }
}
