package animations

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator

/** Short feedback on the cheer icon: it pops up when cheered and dips when the cheer is taken back. */
object CheerAnimations {

    private const val DURATION_MS = 300L

    @JvmStatic
    fun playCheerAnimation(context: Context?, view: View) {
        bounce(view, 1.3f)
    }

    @JvmStatic
    fun playUncheerAnimation(context: Context?, view: View) {
        bounce(view, 0.8f)
    }

    private fun bounce(view: View, peak: Float) {
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, peak, 1f),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, peak, 1f)
        )
        set.duration = DURATION_MS
        set.interpolator = OvershootInterpolator()
        set.start()
    }
}
