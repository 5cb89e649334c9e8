package htmltext

import android.text.Html
import android.text.Spanned

object HtmlFormatter {

    /** The styled text of an HTML fragment (legacy mode); null gives empty text. */
    @JvmStatic
    fun fromHtml(source: String?): Spanned = Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY)
}
