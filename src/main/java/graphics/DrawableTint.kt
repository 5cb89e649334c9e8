/*
 * Colours a drawable with one colour through a colour filter, keeping the drawable's shape and
 * transparency.
 */
package graphics

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

/** Tints drawables with a single colour. */
object DrawableTint {
    @JvmStatic
    fun setTint(drawable: Drawable, color: Int) {
        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    @JvmStatic
    fun applyTint(drawable: Drawable, color: Int) {
        // Same result as setTint; any earlier colour filter is replaced.
        setTint(drawable, color)
    }
}
