package app.devicetoken

import app.ui.AppUtils

object DimensionUtils {
    /** Density-independent pixels to whole screen pixels. */
    @JvmStatic
    fun dpToPxInt(dp: Float): Int = AppUtils.dpToPixels(dp)
}
