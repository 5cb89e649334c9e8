package com.oblalin.aurora.sfcore.views

import android.widget.OverScroller
import coretouch.ImageState

/**
 * Moves a zoomed image on after a fling, slowing down until it stops or reaches an edge. The view
 * keeps it as flingRunnable so the next touch or fling can stop it.
 */
open class FlingAnimation(
    @JvmField val view: TouchImageView,
    velocityX: Int,
    velocityY: Int
) : Runnable {

    /** The scroller computing the positions; stopped with forceFinished. */
    @JvmField
    val scroller = FlingScroller(OverScroller(view.context))

    private var currentX: Int
    private var currentY: Int

    init {
        TouchImageView.applyState(view, ImageState.FLING)
        val startX = view.translationLeft().toInt()
        val startY = view.translationTop().toInt()
        val minX: Int
        val maxX: Int
        val minY: Int
        val maxY: Int
        if (view.imageWidth() > view.width) {
            minX = view.width - view.imageWidth().toInt()
            maxX = 0
        } else {
            minX = startX
            maxX = startX
        }
        if (view.imageHeight() > view.height) {
            minY = view.height - view.imageHeight().toInt()
            maxY = 0
        } else {
            minY = startY
            maxY = startY
        }
        scroller.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY)
        currentX = startX
        currentY = startY
    }

    override fun run() {
        val overScroller = scroller.scroller
        if (overScroller.isFinished) {
            TouchImageView.applyState(view, ImageState.NONE)
            return
        }
        if (overScroller.computeScrollOffset()) {
            val newX = overScroller.currX
            val newY = overScroller.currY
            view.translateImage((newX - currentX).toFloat(), (newY - currentY).toFloat())
            currentX = newX
            currentY = newY
            view.postOnAnimation(this)
        } else {
            TouchImageView.applyState(view, ImageState.NONE)
        }
    }

    /** The OverScroller of a fling, stopped at once by [forceFinished]. */
    class FlingScroller(@JvmField val scroller: OverScroller) {
        fun forceFinished() {
            scroller.forceFinished(true)
        }
    }
}
