package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The single image of a post: once loaded it is shown at the width of the screen, keeping its
 * proportions; [density] is the screen's density in dpi.
 */
class ImageLoadListener(private val fragment: ReplyFragment, private val density: Int) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val image = fragment.singleImage
        image.adjustViewBounds = true
        image.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        fragment.singleImage.setImageDrawable(placeholder)
    }
}
