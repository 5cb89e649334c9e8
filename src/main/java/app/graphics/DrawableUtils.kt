package app.graphics

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

object DrawableUtils {
    /** A new shape drawable of the given GradientDrawable shape. */
    @JvmStatic
    fun createGradientDrawable(shape: Int): GradientDrawable = GradientDrawable().apply { this.shape = shape }

    /** The drawable resource, or null without a context. */
    @JvmStatic
    fun getDrawable(context: Context?, id: Int): Drawable? = context?.let { ContextCompat.getDrawable(it, id) }
}
