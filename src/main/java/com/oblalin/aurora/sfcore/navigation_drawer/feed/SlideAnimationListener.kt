package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.View
import android.view.animation.Animation

/**
 * Ends the slide of a composer panel: kind 0 (slid down) hides the panel once out of sight, kind 1
 * (slid up) leaves it shown.
 */
class SlideAnimationListener(private val layout: View, private val kind: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        if (kind == 0) {
            layout.clearAnimation()
            layout.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
