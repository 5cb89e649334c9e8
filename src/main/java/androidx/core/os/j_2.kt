package androidx.core.os

import android.text.Html
import android.text.Spanned

/** HTML to styled text, for dialogs and rich-text views. */
object j_2 {
    @JvmStatic
    fun i(source: String?): Spanned = Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY)

    /** HTML with images loaded by the image getter and lists drawn by the tag handler. */
    @JvmStatic
    fun k(source: String?, imageGetter: Html.ImageGetter?, tagHandler: Html.TagHandler?): Spanned =
        Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler)
}
