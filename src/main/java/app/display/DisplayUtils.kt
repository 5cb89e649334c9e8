package app.display

import android.content.res.Resources
import kotlin.math.roundToInt

object DisplayUtils {
    /** Density-independent pixels to screen pixels. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
