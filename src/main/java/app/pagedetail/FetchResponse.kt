package app.pagedetail

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.simpplr.cb.envestnet.R
import io.reactivex.functions.Consumer

/**
 * Takes a finished translation of a type-1 page's title and body (in that order): keeps them under
 * the "target" language of [request], flips the screen between original and translation, and
 * shows the title and body in that language. [kind] 0 is the page screen.
 */
class FetchResponse(
    private val kind: Int,
    private val fragment: PageDetailFragment,
    private val request: HashMap<String, String>
) : Consumer<ArrayList<String>> {

    override fun accept(result: ArrayList<String>) {
        val root = fragment.view ?: return
        root.findViewById<View>(R.id.progress_bar_top_detail)?.visibility = View.GONE
        val target = request["target"] ?: return
        result.getOrNull(0)?.let { fragment.stateMap[target] = it }
        result.getOrNull(1)?.let { fragment.requestMap[target] = it }
        fragment.hasLoadedContent = !fragment.hasLoadedContent
        (fragment.stateMap[target] as String?)?.let { root.findViewById<TextView>(R.id.titleName)?.text = it }
        val body = fragment.requestMap[target] as String? ?: return
        root.findViewById<WebView>(R.id.webView)?.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null)
        root.findViewById<TextView>(R.id.textTranslateButton)
            ?.setText(if (fragment.hasLoadedContent) R.string.view_original else R.string.translate)
    }
}
