package common

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.events.LinkWebView

/** Opens links of a screen: app links inside the app, others in the browser ([kind] 2, the link web view). */
class LinkOpener(kind: Int) {
    private val linkView = LinkWebView(kind)

    /** [context] must be the screen's activity. */
    fun open(context: Context, url: String) = linkView.handleLinkClick(context as FragmentActivity, url)
}
