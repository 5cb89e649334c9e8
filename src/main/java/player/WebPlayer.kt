package player

import android.view.ViewGroup
import android.webkit.WebView

/** The player embedded in a layout's web view. */
class WebPlayer(private val webView: WebView) {
    /** Moves the embedded player to [seconds]. */
    fun seekTo(seconds: Long) {
        webView.evaluateJavascript(
            "var p=document.querySelector('[id^=kaltura_player]');if(p&&p.sendNotification)p.sendNotification('doSeek',$seconds);",
            null
        )
    }
}

/** The player of the first web view in this layout, or null without one. */
val ViewGroup.playerCustom: WebPlayer?
    get() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is WebView) return WebPlayer(child)
            if (child is ViewGroup) child.playerCustom?.let { return it }
        }
        return null
    }
