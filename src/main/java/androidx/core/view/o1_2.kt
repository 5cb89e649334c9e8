package androidx.core.view

import android.webkit.WebSettings

/** Turns a web view's own dark rendering on (q) or off (A); callers check for Android 10 first. */
object o1_2 {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun q(settings: WebSettings) {
        settings.forceDark = WebSettings.FORCE_DARK_ON
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun A(settings: WebSettings) {
        settings.forceDark = WebSettings.FORCE_DARK_OFF
    }
}
