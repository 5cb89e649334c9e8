package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import coretouch.ImageState

/**
 * An image that can be pinched and double-tapped to zoom (between [minScale] and [maxScale] of the
 * size that fits the view), dragged and flung while zoomed. Taps go to [doubleTapListener] when
 * one is set, else to the view's click listener.
 */
open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Told of taps and double taps before the view handles them. */
    @JvmField
    var doubleTapListener: GestureDetector.OnDoubleTapListener? = null

    /** What the image is doing now. */
    @JvmField
    var state: ImageState = ImageState.NONE

    /** The zoom, 1 being the size that fits the view. */
    @JvmField
    var currentScale: Float = 1f

    @JvmField
    var minScale: Float = 1f

    @JvmField
    var maxScale: Float = 3f

    /** The fling running, stopped when a new one starts. */
    @JvmField
    var flingRunnable: FlingAnimation? = null

    @JvmField
    val imageMatrix2 = Matrix()

    private val values = FloatArray(9)
    private val lastTouch = android.graphics.PointF()
    private val scaleDetector = ScaleGestureDetector(context, ScaleListener())
    private val gestureDetector: GestureDetector

    init {
        super.setClickable(true)
        scaleType = ScaleType.MATRIX
        gestureDetector = GestureDetector(context, createGestureListener())
    }

    /** The listener of taps, double taps, flings and long presses on this view. */
    protected open fun createGestureListener(): GestureDetector.SimpleOnGestureListener = TapListener()

    /** Starts a double-tap zoom to targetZoom around (focusX, focusY). */
    protected open fun createDoubleTapAnimation(targetZoom: Float, focusX: Float, focusY: Float): Runnable =
        DoubleTapAnimation(this, targetZoom, focusX, focusY, false)

    /** Starts a fling at the given speed. */
    protected open fun createFling(velocityX: Int, velocityY: Int): FlingAnimation =
        FlingAnimation(this, velocityX, velocityY)

    /**
     * Taps go to doubleTapListener when set, else to the click listener; a double tap toggles
     * between the smallest and largest zoom; a fling moves the zoomed image on.
     */
    private inner class TapListener : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
            doubleTapListener?.onSingleTapConfirmed(e) ?: performClick()

        override fun onLongPress(e: MotionEvent) {
            performLongClick()
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            var consumed = doubleTapListener?.onDoubleTap(e) ?: false
            if (state == ImageState.NONE) {
                val targetZoom = if (currentScale == minScale) maxScale else minScale
                postOnAnimation(createDoubleTapAnimation(targetZoom, e.x, e.y))
                consumed = true
            }
            return consumed
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean =
            doubleTapListener?.onDoubleTapEvent(e) ?: false

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            flingRunnable?.let {
                applyState(it.view, ImageState.NONE)
                it.scroller.forceFinished()
            }
            val fling = createFling(velocityX.toInt(), velocityY.toInt())
            flingRunnable = fling
            postOnAnimation(fling)
            return true
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        resetZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetZoom()
    }

    /** Back to the image fitted and centred in the view. */
    fun resetZoom() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val scale = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        imageMatrix2.reset()
        imageMatrix2.setScale(scale, scale)
        imageMatrix2.postTranslate((width - d.intrinsicWidth * scale) / 2f, (height - d.intrinsicHeight * scale) / 2f)
        currentScale = 1f
        imageMatrix = imageMatrix2
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch.set(event.x, event.y)
                flingRunnable?.scroller?.forceFinished()
                setState(ImageState.DRAG)
            }
            MotionEvent.ACTION_MOVE -> if (state == ImageState.DRAG) {
                val dx = event.x - lastTouch.x
                val dy = event.y - lastTouch.y
                imageMatrix2.postTranslate(dragDelta(dx, width.toFloat(), imageWidth()), dragDelta(dy, height.toFloat(), imageHeight()))
                fixTranslation()
                lastTouch.set(event.x, event.y)
                imageMatrix = imageMatrix2
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL ->
                if (state == ImageState.DRAG) setState(ImageState.NONE)
        }
        // While zoomed, the parent (a pager) must not take the drag.
        parent?.requestDisallowInterceptTouchEvent(currentScale > minScale)
        return true
    }

    /** Zooms by deltaScale around (focusX, focusY), kept between the smallest and largest zoom. */
    fun scaleImage(deltaScale: Float, focusX: Float, focusY: Float) {
        var delta = deltaScale
        val origin = currentScale
        currentScale *= delta
        if (currentScale > maxScale) {
            currentScale = maxScale
            delta = maxScale / origin
        } else if (currentScale < minScale) {
            currentScale = minScale
            delta = minScale / origin
        }
        imageMatrix2.postScale(delta, delta, focusX, focusY)
        fixTranslation()
        imageMatrix = imageMatrix2
    }

    /** Moves the image by (dx, dy), kept inside the view's edges. */
    fun translateImage(dx: Float, dy: Float) {
        imageMatrix2.postTranslate(dx, dy)
        fixTranslation()
        imageMatrix = imageMatrix2
    }

    /** The image's width and height on screen, at the current zoom. */
    fun imageWidth(): Float {
        imageMatrix2.getValues(values)
        return (drawable?.intrinsicWidth ?: 0) * values[Matrix.MSCALE_X]
    }

    fun imageHeight(): Float {
        imageMatrix2.getValues(values)
        return (drawable?.intrinsicHeight ?: 0) * values[Matrix.MSCALE_Y]
    }

    /** The image's left and top edges on screen. */
    fun translationLeft(): Float {
        imageMatrix2.getValues(values)
        return values[Matrix.MTRANS_X]
    }

    fun translationTop(): Float {
        imageMatrix2.getValues(values)
        return values[Matrix.MTRANS_Y]
    }

    /** Keeps the image inside the view: centred along a side smaller than the view, edge to edge otherwise. */
    fun fixTranslation() {
        imageMatrix2.getValues(values)
        val fixX = fixDelta(values[Matrix.MTRANS_X], width.toFloat(), imageWidth())
        val fixY = fixDelta(values[Matrix.MTRANS_Y], height.toFloat(), imageHeight())
        if (fixX != 0f || fixY != 0f) imageMatrix2.postTranslate(fixX, fixY)
    }

    private fun fixDelta(trans: Float, viewSize: Float, contentSize: Float): Float {
        val minTrans: Float
        val maxTrans: Float
        if (contentSize <= viewSize) {
            minTrans = (viewSize - contentSize) / 2f
            maxTrans = minTrans
        } else {
            minTrans = viewSize - contentSize
            maxTrans = 0f
        }
        return when {
            trans < minTrans -> minTrans - trans
            trans > maxTrans -> maxTrans - trans
            else -> 0f
        }
    }

    private fun dragDelta(delta: Float, viewSize: Float, contentSize: Float): Float =
        if (contentSize <= viewSize) 0f else delta

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            setState(ImageState.ZOOM)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleImage(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            setState(ImageState.NONE)
        }
    }

    private fun setState(newState: ImageState) {
        state = newState
    }

    companion object {
        /** Sets what view is doing. */
        @JvmStatic
        fun applyState(view: TouchImageView, state: ImageState) {
            view.state = state
        }
    }
}
