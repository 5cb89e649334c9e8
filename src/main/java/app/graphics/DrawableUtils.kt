package app.graphics

import android.graphics.drawable.GradientDrawable

object DrawableUtils {
    /** A new shape drawable of the given GradientDrawable shape. */
    @JvmStatic
    fun createGradientDrawable(shape: Int): GradientDrawable = GradientDrawable().apply { this.shape = shape }
}
