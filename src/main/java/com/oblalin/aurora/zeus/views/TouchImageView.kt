/*
 * Inherits the zoomable image and supplies this package's double-tap and fling animation classes
 * through the base class's factory methods.
 */
package com.oblalin.aurora.zeus.views

import android.content.Context
import android.util.AttributeSet
import com.oblalin.aurora.sfcore.views.FlingAnimation
import coretouch.ImageState

/** The zoomable image of the type-2 screens; it behaves as the type-1 one. */
open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.oblalin.aurora.sfcore.views.TouchImageView(context, attrs, defStyleAttr) {

    /**
     * Always passes false for stretchImageToSuper.
     */
    override fun createDoubleTapAnimation(targetZoom: Float, focusX: Float, focusY: Float): Runnable =
        ZeusDoubleTapAnimation(this, targetZoom, focusX, focusY, false)

    override fun createFling(velocityX: Int, velocityY: Int): FlingAnimation =
        ZeusFlingAnimation(this, velocityX, velocityY)

    companion object {
        /** Sets what view is doing. */
        @JvmStatic
        fun applyState(view: com.oblalin.aurora.sfcore.views.TouchImageView, state: ImageState) {
            // Writes state onto any base-class view, not only this subclass.
            view.state = state
        }
    }
}
