/*
 * Serves as one gesture listener for seven kinds of target, picked by _kind and cast from _target
 * on each callback. Kind 0 is a WritePostActivity, and kinds 1 and 4 are swipe callbacks with
 * underlay buttons. Kinds 2 and 5 are bindings whose video or secondary view is toggled. Kinds 3
 * and 6 are the sfcore and zeus TouchImageView, which get zoom on double tap, fling and long
 * press. Callbacks a kind does not handle fall through to SimpleOnGestureListener's defaults. The
 * exception is onSingleTapConfirmed, whose else branch treats every kind other than 0 to 5 as a
 * zeus TouchImageView.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import coretouch.ImageState
import app.ui.SwipeActionCallback as DeviceSwipeCallback
import bindings.ActivityKalturaVideoBinding
import zeustouch.ZoomState
import app.ui.SwipeActionCallback
import com.oblalin.aurora.sfcore.views.DoubleTapAnimation
import com.oblalin.aurora.sfcore.views.FlingAnimation
import com.oblalin.aurora.sfcore.views.TouchImageView
import com.oblalin.aurora.zeus.views.TouchImageView as ZeusTouchImageView
import com.oblalin.aurora.zeus.views.ZeusDoubleTapAnimation
import com.oblalin.aurora.zeus.views.ZeusFlingAnimation
import zeusbinding.SecondaryFeedBinding

class MultiTargetGestureListener : GestureDetector.SimpleOnGestureListener {

    /**
     * The activity, callback, binding or image view being served; its real type must match _kind,
     * since every branch casts it unchecked.
     */
    @JvmField
    val _target: Any

    // Selects which kind of target this listener serves.
    @JvmField
    var _kind: Int

    constructor(target: Any, kind: Int) {
        this._kind = kind
        this._target = target
    }

    /**
     * The typed constructors fix the kind: Kaltura binding 2, secondary feed 5, sfcore image view
     * 3 and zeus image view 6. Kinds 0, 1 and 4 need the general constructor.
     */
    constructor(binding: ActivityKalturaVideoBinding) : this(binding, 2)

    constructor(binding: SecondaryFeedBinding) : this(binding, 5)

    constructor(imageView: TouchImageView) : this(imageView, 3)

    constructor(imageView: ZeusTouchImageView) : this(imageView, 6)

    /**
     * The view's own double-tap listener sees the tap first. Zoom toggling then runs only when the
     * image is in the NONE state.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (this._kind) {
            3 -> {
                val iv = this._target as TouchImageView
                var consumed = false
                val l = iv.doubleTapListener
                if (l != null) {
                    consumed = l.onDoubleTap(e)
                }
                if (iv.state == ImageState.NONE) {
                    // Toggles between the two scale limits: with min 1 and max 3, scale 1 zooms to
                    // 3, while scale 2 or 3 goes back to 1. The animation is centered on the tap
                    // point.
                    val targetZoom = if (iv.currentScale == iv.minScale) iv.maxScale else iv.minScale
                    iv.postOnAnimation(DoubleTapAnimation(iv, targetZoom, e.x, e.y, false))
                    consumed = true
                }
                return consumed
            }
            6 -> {
                val iv = this._target as ZeusTouchImageView
                var consumed = false
                val l = iv.doubleTapListener
                if (l != null) {
                    consumed = l.onDoubleTap(e)
                }
                if (iv.state == ZoomState.NONE) {
                    val targetZoom = if (iv.currentScale == iv.minScale) iv.maxScale else iv.minScale
                    iv.postOnAnimation(ZeusDoubleTapAnimation(iv, targetZoom, e.x, e.y, false))
                    consumed = true
                }
                return consumed
            }
            else -> return super.onDoubleTap(e)
        }
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        when (this._kind) {
            3 -> {
                val iv = this._target as TouchImageView
                val l = iv.doubleTapListener
                return l != null && l.onDoubleTapEvent(e)
            }
            6 -> {
                val iv = this._target as ZeusTouchImageView
                val l = iv.doubleTapListener
                return l != null && l.onDoubleTapEvent(e)
            }
            else -> return super.onDoubleTapEvent(e)
        }
    }

    /**
     * Any running fling is stopped and its view set back to NONE before a new one starts, so the
     * previous fling does not keep running alongside the new one.
     */
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        when (this._kind) {
            3 -> {
                val iv = this._target as TouchImageView
                val prior = iv.flingRunnable
                if (prior != null && prior.scroller != null) {
                    TouchImageView.applyState(prior.view, ImageState.NONE)
                    prior.scroller.forceFinished()
                }
                val fling = FlingAnimation(iv, velocityX.toInt(), velocityY.toInt())
                // Stored on the view so the next fling can find and stop it.
                iv.flingRunnable = fling
                iv.postOnAnimation(fling)
            }
            6 -> {
                val iv = this._target as ZeusTouchImageView
                val prior = iv.flingRunnable
                if (prior != null && prior.scroller != null) {
                    ZeusTouchImageView.applyState(prior.view, ZoomState.NONE)
                    prior.scroller.forceFinished()
                }
                val fling = ZeusFlingAnimation(iv, velocityX.toInt(), velocityY.toInt())
                iv.flingRunnable = fling
                iv.postOnAnimation(fling)
            }
            else -> return super.onFling(e1, e2, velocityX, velocityY)
        }
        // Kinds 3 and 6 reach here after starting a fling, and the result is the
        // SimpleOnGestureListener default.
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onLongPress(e: MotionEvent) {
        when (this._kind) {
            // Forwarding to performLongClick lets the image view's own long-click listener handle
            // the press.
            3 -> (this._target as TouchImageView).performLongClick()
            6 -> (this._target as ZeusTouchImageView).performLongClick()
            else -> super.onLongPress(e)
        }
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (this._kind) {
            0 -> {
                // Y grows downward on screen, so this fires when the finger ends below where the
                // scroll began. Returning false leaves the scroll unconsumed.
                if (e2.y > e1.y) {
                    (this._target as WritePostActivity).onScrollDown()
                }
                return false
            }
            else -> return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (this._kind) {
            0 -> {
                val activity = this._target as WritePostActivity
                activity.openCreateQuestion()
                return super.onSingleTapConfirmed(e)
            }
            1 -> {
                val callback = this._target as SwipeActionCallback
                // Only the first button whose bounds contain the tap is clicked. The tap counts as
                // consumed even if no button matches.
                for (item in callback.buttons) {
                    // Unlike kind 4, each entry is cast to SwipeUnderlayButton before use.
                    val button = item as app.ui.SwipeUnderlayButton
                    val x = e.x
                    val y = e.y
                    val bounds = button.bounds
                    if (bounds != null && bounds.contains(x, y)) {
                        button.clickListener.onClick(button.position)
                        break
                    }
                }
                return true
            }
            2 -> {
                val binding = this._target as ActivityKalturaVideoBinding
                // 0 is View.VISIBLE. The view toggles between visible and invisible, and a GONE
                // view is left as is.
                if (binding.videoView.visibility == 0) {
                    binding.videoView.visibility = View.INVISIBLE
                } else if (binding.videoView.visibility == View.INVISIBLE) {
                    binding.videoView.visibility = View.VISIBLE
                }
                return true
            }
            3 -> {
                val iv = this._target as TouchImageView
                val l = iv.doubleTapListener
                if (l != null) {
                    // A set double-tap listener takes the single tap. Otherwise the view's click
                    // listener runs through performClick.
                    return l.onSingleTapConfirmed(e)
                }
                return iv.performClick()
            }
            4 -> {
                val callback = this._target as DeviceSwipeCallback
                for (button in callback.buttons) {
                    val x = e.x
                    val y = e.y
                    val bounds = button.bounds
                    if (bounds != null && bounds.contains(x, y)) {
                        button.clickListener.onClick(button.position)
                        break
                    }
                }
                return true
            }
            5 -> {
                val binding = this._target as SecondaryFeedBinding
                if (binding.secondaryView.visibility == 0) {
                    binding.secondaryView.visibility = View.INVISIBLE
                } else if (binding.secondaryView.visibility == View.INVISIBLE) {
                    binding.secondaryView.visibility = View.VISIBLE
                }
                return true
            }
            else -> {
                val iv = this._target as ZeusTouchImageView
                val l = iv.doubleTapListener
                if (l != null) {
                    return l.onSingleTapConfirmed(e)
                }
                return iv.performClick()
            }
        }
    }
}
