package darkmode

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat

/** Lets a web page's own dark theme win over the web view's automatic darkening. */
object DarkModeUtils {
    @JvmStatic
    fun applyDarkStrategy(settings: WebSettings) {
        WebSettingsCompat.setForceDarkStrategy(
            settings, WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING
        )
    }
}
