package helpers

import android.view.View

/** Turns an action on or off. */
object AppHelpers {
    /** The app's fonts by file name. */
    @JvmStatic
    fun getInstance(context: android.content.Context): fonts.TypefaceCache = fonts.TypefaceCache.getInstance(context)

    @JvmStatic
    fun enable(view: View) {
        view.isEnabled = true
    }

    @JvmStatic
    fun disable(view: View) {
        view.isEnabled = false
    }
}
