package helpers

import android.view.View

/** Turns an action on or off. */
object AppHelpers {
    @JvmStatic
    fun enable(view: View) {
        view.isEnabled = true
    }

    @JvmStatic
    fun disable(view: View) {
        view.isEnabled = false
    }

    /** The app's font cache, as the screens that set their own typefaces ask for it. */
    @JvmStatic
    fun getInstance(context: android.content.Context): fonts.TypefaceCache = fonts.TypefaceCache.getInstance(context)
}
