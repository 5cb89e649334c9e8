package ui.layout

import android.text.Html
import android.text.Spanned

object a_2 {
    /** HTML text as styled text, in the legacy mode (API 24 and up). */
    @JvmStatic
    fun h(source: String): Spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
}
