/*
 * A ViewPager whose private scroller is replaced through reflection with one that multiplies each
 * scroll duration by a settable factor; setScrollDurationFactor writes the factor into that
 * scroller.
 */
package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose page-change animation runs [setScrollDurationFactor] times its usual length.
 */
open class ViewPagerCustomDuration @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var scroller: ScalingScroller? = null

    init {
        // ViewPager keeps its scroller private; it is swapped for one that scales the duration.
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val interpolatorField = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolatorField.isAccessible = true
            // The new scroller keeps ViewPager's own static interpolator, so only the timing
            // changes, not the easing curve.
            scroller = ScalingScroller(context, interpolatorField.get(null) as Interpolator?)
            field.set(this, scroller)
        } catch (e: Exception) {
            // If either field lookup fails, scroller stays null and setScrollDurationFactor has no
            // effect.
            e.printStackTrace()
        }
    }

    fun setScrollDurationFactor(factor: Double) {
        scroller?.factor = factor
    }

    private class ScalingScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {
        var factor = 1.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // The scaled duration is truncated to whole milliseconds: a factor of 2.0 turns 600
            // into 1200, and 0.5 turns 250 into 125.
            super.startScroll(startX, startY, dx, dy, (duration * factor).toInt())
        }
    }
}
