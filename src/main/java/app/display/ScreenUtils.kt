package app.display

import android.content.Context

/** Sizes of the device's screen. */
object ScreenUtils {

    /** The screen's width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
