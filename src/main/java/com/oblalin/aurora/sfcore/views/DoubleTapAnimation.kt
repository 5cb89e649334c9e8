package com.oblalin.aurora.sfcore.views

import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator
import coretouch.ImageState

/**
 * Zooms an image to targetZoom around the tapped point (focusX, focusY) over [DURATION]
 * milliseconds; with stretchImageToSuper the zoom may pass the limits while it animates.
 */
open class DoubleTapAnimation(
    @JvmField val view: TouchImageView,
    private val targetZoom: Float,
    private val focusX: Float,
    private val focusY: Float,
    private val stretchImageToSuper: Boolean
) : Runnable {

    private val startTime = SystemClock.uptimeMillis()
    private val startZoom = view.currentScale
    private val interpolator = AccelerateDecelerateInterpolator()

    init {
        TouchImageView.applyState(view, ImageState.ANIMATE_ZOOM)
    }

    override fun run() {
        val elapsed = (SystemClock.uptimeMillis() - startTime).toFloat() / DURATION
        val t = interpolator.getInterpolation(elapsed.coerceAtMost(1f))
        val zoom = startZoom + t * (targetZoom - startZoom)
        view.scaleImage(zoom / view.currentScale, focusX, focusY)
        if (t < 1f) {
            view.postOnAnimation(this)
        } else {
            TouchImageView.applyState(view, ImageState.NONE)
        }
    }

    companion object {
        const val DURATION = 500f
    }
}
