package eventdetail

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.simpplr.cb.envestnet.R
import io.reactivex.functions.Consumer

/**
 * Takes a finished translation of an event's title and body (in that order): keeps them under the
 * target language of [request], flips the screen between original and translation, and shows the
 * title and body in that language.
 */
class EventDetailConsumer(
    private val fragment: EventDetailFragment,
    private val request: HashMap<String, String>,
    private val context: Context
) : Consumer<ArrayList<String>> {

    override fun accept(result: ArrayList<String>) {
        val root = fragment.view ?: return
        root.findViewById<View>(R.id.progress_bar_top_detail)?.visibility = View.GONE
        val target = request["target"] ?: return
        result.getOrNull(0)?.let { fragment.translatedTitles[target] = it }
        result.getOrNull(1)?.let { fragment.translatedBodies[target] = it }
        fragment.isTranslated = !fragment.isTranslated
        fragment.translatedTitles[target]?.let { root.findViewById<TextView>(R.id.titleName)?.text = it }
        root.findViewById<TextView>(R.id.textTranslateButton)?.setText(if (fragment.isTranslated) R.string.view_original else R.string.translate)
        val body = fragment.translatedBodies[target] ?: return
        root.findViewById<WebView>(R.id.webView)?.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null)
    }
}
