/*
 * Tints views with one flat color.
 */
package viewstyle

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat

object ViewStyling {
    /** Tints the view's background with [color]. */
    @JvmStatic
    fun applyBackground(view: View, color: Int) {
        // ColorStateList.valueOf gives the same color for every state, so pressed or disabled
        // states keep this tint.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }

    /** Tints the image with [color]. */
    @JvmStatic
    fun setImageTint(imageView: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }
}
