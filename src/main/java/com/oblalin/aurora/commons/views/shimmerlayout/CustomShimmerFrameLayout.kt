/*
 * Shimmer placeholder layout that styles itself and installs its shimmer as soon as it is built.
 * Every constructor stores the context in context1 and then calls setupShimmer, which reads the
 * view tag, applies tablet background and top padding, and sets a shimmer with a 1500 ms duration.
 */
package com.oblalin.aurora.commons.views.shimmerlayout

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import com.facebook.shimmer.ShimmerFrameLayout
import com.simpplr.cb.envestnet.R
import shimmerconfig.ShimmerBuilder
import app.awards.UiUtils

class CustomShimmerFrameLayout : ShimmerFrameLayout {
    var context1: Context? = null

    constructor(context: Context) : super(context) {
        this.context1 = context
        setupShimmer()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        this.context1 = context
        setupShimmer()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttribute: Int) : super(context, attributeSet, defStyleAttribute) {
        this.context1 = context
        setupShimmer()
    }

    fun setupShimmer() {
        val context = context1
        if (context != null) {
            val viewTag = tag as? String ?: ""
            // Tablet styling is skipped only when isValidString accepts the tag and the tag
            // contains "none"; the shimmer below is set in both cases.
            if (!UiUtils.isValidString(viewTag) || !viewTag.contains("none")) {
                val metrics = DisplayMetrics()
                // This cast throws ClassCastException if the layout is built with a context that
                // is not an Activity.
                val activity = context as Activity
                val display = activity.windowManager.defaultDisplay
                display.getMetrics(metrics)
                val maxWidth = activity.resources.getDimension(R.dimen.tab_max_width).toInt()
                var width = maxWidth
                if (UiUtils.isValidString(viewTag)) {
                    if (getTag() == "feed_recyclerview") {
                        width = activity.resources.getDimension(R.dimen.tab_feed_width).toInt()
                    }
                }
                if (UiUtils.isTablet()) {
                    setBackgroundColor(context.getColor(R.color.systemgrey6))
                    // Padding is added only when the content width is narrower than the screen,
                    // for example 800 px against a 1200 px display. Clipping to padding is turned
                    // off so children can draw into the 20 dp top gap.
                    if (width < metrics.widthPixels) {
                        setClipToPadding(false)
                        setPadding(0, UiUtils.scaleDp(20f), 0, 0)
                    }
                }
            }
            val builder = ShimmerBuilder(0)
            builder.setDuration(1500L)
            setShimmer(builder.build())
        }
    }
}
