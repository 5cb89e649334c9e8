package app.content

import android.text.Html
import android.text.TextUtils
import android.widget.TextView

object ContentDetailsHelper {

    /** Shows the HTML [content] as styled text in at most [maxLines] lines, ending in "…" when cut. */
    @JvmStatic
    fun setContent2(view: TextView, maxLines: Int, content: String) {
        view.maxLines = maxLines
        view.ellipsize = TextUtils.TruncateAt.END
        view.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).trim()
    }
}
