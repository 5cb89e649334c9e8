package sdk.pendo.io.v4

import android.text.Html
import android.text.Spanned

/** HTML to styled text for the content detail labels. */
object a2_2 {
    /** HTML without images, with its lists drawn by the tag handler. */
    @JvmStatic
    fun c(source: String?, tagHandler: Html.TagHandler?): Spanned =
        Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY, null, tagHandler)
}
