package html

import android.text.Html
import android.text.Spanned

/** Renders the app's small HTML snippets (bold, links, line breaks) as styled text. */
object HtmlHelper {
    @JvmStatic
    fun fromHtml(source: String?): Spanned = Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY)
}
