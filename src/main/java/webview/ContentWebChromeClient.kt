/*
 * Mirrors the web view's loading progress, 0 to 100, in the event fragment's top progress bar and
 * hides the bar when loading ends.
 */
package webview

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.simpplr.cb.envestnet.R

/** Shows the event body's loading progress in the screen's top progress bar. */
class ContentWebChromeClient(private val fragment: EventDetailFragment, private val kind: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Returns early when the fragment has no view.
        val bar = fragment.view?.findViewById<ProgressBar>(R.id.progress_bar_top_detail) ?: return
        bar.progress = newProgress
        // For example, 40 shows the bar 40% filled; 100 hides it.
        bar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }
}
