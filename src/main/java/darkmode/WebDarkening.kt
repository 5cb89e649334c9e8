package darkmode

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat

/** Dark pages come from the page's own dark theme only, never from the web view darkening it. */
object WebDarkening {
    @JvmStatic
    fun apply(settings: WebSettings) =
        WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
}
