package app.display

import android.content.res.Resources
import app.ui.AppUtils
import kotlin.math.roundToInt

object DisplayUtils {
    /** Density-independent pixels to screen pixels. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Dp to pixels with the app's scaling (AppUtils.dpToPxScaled). */
    @JvmStatic
    fun dpToPxScaled(dp: Float): Int = AppUtils.dpToPxScaled(dp)

    /** Sets [drawable] on [view], scaled down to fit it (as MyUtility does). */
    @JvmStatic
    fun setImageDownscaled(drawable: android.graphics.drawable.Drawable, view: android.widget.ImageView) =
        app.devicetoken.MyUtility.setImageDownscaled(drawable, view)
}
