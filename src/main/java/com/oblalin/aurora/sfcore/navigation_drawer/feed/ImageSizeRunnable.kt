/*
 * Sets the size of a feed image view when it runs from the view's queue. Kind 0 uses
 * FeedItemBinding's action layout image and any other kind uses FeedPostBinding's layout image. An
 * image narrower than widthLimit keeps its own size, with width and height converted from dp to
 * pixels. A wider one fills its parent, centered, with 10 dp margins on the left, top and right.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.Gravity
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import app.devicetoken.MyUtility as ZeusUiUtils
import app.ui.AppUtils
import app.databinding2.FeedItemBinding
import com.simpplr.cb.envestnet.R
import app.tasks.Utils
import zeusbinding.FeedPostBinding

class ImageSizeRunnable : Runnable {

    // Selects which binding layout is resized.
    @JvmField
    val _kind: Int

    /**
     * The drawable's minimum width, treated as dp in run.
     */
    @JvmField
    val measuredWidth: Int

    @JvmField
    val widthLimit: Float

    @JvmField
    val binding: ViewDataBinding

    @JvmField
    val measuredHeight: Int

    constructor(width: Int, widthLimit: Float, binding: ViewDataBinding, height: Int, kind: Int) {
        this._kind = kind
        this.measuredWidth = width
        this.widthLimit = widthLimit
        this.binding = binding
        this.measuredHeight = height
    }

    override fun run() {
        when (this._kind) {
            0 -> {
                val view = this.binding as FeedItemBinding
                // An Int is compared with a Float limit. For example, width 200 with limit 300
                // keeps 200 by its height, while width 400 fills the parent.
                if (this.measuredWidth < this.widthLimit) {
                    view.actionLayout.image.layoutParams.width = AppUtils.dpToPixels(this.measuredWidth.toFloat())
                    view.actionLayout.image.layoutParams.height = AppUtils.dpToPixels(this.measuredHeight.toFloat())
                } else {
                    // -1 is MATCH_PARENT, so both dimensions fill the parent and replace any
                    // earlier size.
                    val params = FrameLayout.LayoutParams(-1, -1)
                    params.setMargins(
                        Utils.getDimension2(view.root, R.dimen.dp_10).toInt(),
                        Utils.getDimension2(view.root, R.dimen.dp_10).toInt(),
                        Utils.getDimension2(view.root, R.dimen.dp_10).toInt(),
                        0
                    )
                    params.gravity = Gravity.CENTER
                    view.actionLayout.image.layoutParams = params
                }
                // Changing the layoutParams fields in place does not relayout by itself, so this
                // call makes the new size take effect.
                view.actionLayout.image.requestLayout()
            }
            else -> {
                val view = this.binding as FeedPostBinding
                if (this.measuredWidth < this.widthLimit) {
                    view.layout.image.layoutParams.width = ZeusUiUtils.dpToPxScaled(this.measuredWidth.toFloat())
                    view.layout.image.layoutParams.height = ZeusUiUtils.dpToPxScaled(this.measuredHeight.toFloat())
                } else {
                    val params = FrameLayout.LayoutParams(-1, -1)
                    params.setMargins(
                        Utils.getDimension2(view.root, R.dimen.dp_10).toInt(),
                        Utils.getDimension2(view.root, R.dimen.dp_10).toInt(),
                        Utils.getDimension2(view.root, R.dimen.dp_10).toInt(),
                        0
                    )
                    params.gravity = Gravity.CENTER
                    view.layout.image.layoutParams = params
                }
                view.layout.image.requestLayout()
            }
        }
    }
}
