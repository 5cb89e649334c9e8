/*
 * Styles a given GradientDrawable in place when apply is called. It becomes a linear-gradient oval
 * with a systemgrey4 stroke of the given width and the given corner radius. The fill is white, or
 * transparent when g_2.g is true.
 */
package app.image

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.google.firebase.crashlytics.internal.common.g_2
import com.simpplr.cb.envestnet.R

class GradientBorderAction(private val drawable: GradientDrawable, private val strokeWidth: Int, private val context: Context, private val cornerRadius: Int) {

    fun apply() {
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(Color.WHITE)
        // Because this runs after the white fill, a true flag overrides it.
        if (g_2.g) {
            drawable.setColor(Color.TRANSPARENT)

        }
        val strokeColor = context.getColor(R.color.systemgrey4)

        drawable.setStroke(strokeWidth, strokeColor)
        drawable.cornerRadius = cornerRadius.toFloat()
    }
}
