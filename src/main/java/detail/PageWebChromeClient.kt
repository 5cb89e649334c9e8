/*
 * Mirrors a web view's load progress in the fragment's top progress bar, hiding the bar once
 * loading completes.
 */
package detail

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.simpplr.cb.envestnet.R

/** Shows the page body's loading progress in the screen's top progress bar. */
class PageWebChromeClient(private val fragment: Fragment, private val kind: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // A fragment with no view, or with no such bar, skips the update entirely.
        val bar = fragment.view?.findViewById<ProgressBar>(R.id.progress_bar_top_detail) ?: return
        bar.progress = newProgress
        // For example, 60 shows the bar filled to 60, and 100 hides it.
        bar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }
}
