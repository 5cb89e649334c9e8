/*
 * Receives a loaded Drawable and puts it into a feed image view: kind 0 targets the action layout
 * image of FeedItemBinding, and any other kind targets the layout image of FeedPostBinding. Each
 * load scales the drawable into the view, caps its height at maxHeight and posts an
 * ImageSizeRunnable with the drawable's minimum size. Because the runnable is posted, the view's
 * size is set on a later pass of its message queue.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.graphics.drawable.Drawable
import androidx.databinding.ViewDataBinding
import app.devicetoken.MyUtility as ZeusUiUtils
import app.ui.AppUtils
import app.databinding2.FeedItemBinding
import imageloading.ImageLoadTarget
import com.bumptech.glide.request.transition.Transition
import zeusbinding.FeedPostBinding

class GlideImageTarget : ImageLoadTarget<Drawable> {

    // Selects which binding layout receives the drawable.
    @JvmField
    val _kind: Int

    @JvmField
    val binding: ViewDataBinding

    @JvmField
    val maxHeight: Int

    @JvmField
    val widthLimit: Float

    constructor(binding: ViewDataBinding, maxHeight: Int, widthLimit: Float, kind: Int) : super() {
        this._kind = kind
        this.binding = binding
        this.maxHeight = maxHeight
        this.widthLimit = widthLimit
    }

    /**
     * Both branches call applyDrawable, which does the per-kind work.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        when (this._kind) {
            0 -> {
                this.applyDrawable(resource)
            }
            else -> {
                this.applyDrawable(resource)
            }
        }
    }

    /**
     * Nothing is cleared here, so the view keeps the last drawable.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    fun applyDrawable(resource: Drawable) {
        when (this._kind) {
            0 -> {
                val w = resource.minimumWidth
                val h = resource.minimumHeight
                val view = this.binding as FeedItemBinding
                // The runnable gets kind 0 to match this binding, while the other branch passes 1.
                view.actionLayout.image.post(ImageSizeRunnable(w, this.widthLimit, this.binding, h, 0))
                AppUtils.setScaledDrawable(resource, view.actionLayout.image)
                view.actionLayout.image.maxHeight = this.maxHeight
            }
            else -> {
                val w = resource.minimumWidth
                val h = resource.minimumHeight
                val view = this.binding as FeedPostBinding
                view.layout.image.post(ImageSizeRunnable(w, this.widthLimit, this.binding, h, 1))
                ZeusUiUtils.setImageDownscaled(resource, view.layout.image)
                view.layout.image.maxHeight = this.maxHeight
            }
        }
    }
}
