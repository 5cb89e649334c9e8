/*
 * Works as an Html.TagHandler that passes every tag straight to one ListTagHandler it owns, so
 * list state lives there for as long as this handler is in use.
 */
package app.image

import android.text.Editable
import android.text.Html
import android.text.style.BulletSpan
import app.ui.ListTagHandler
import org.xml.sax.XMLReader

/** Renders the lists of HTML prepared by AppRouter.fixImgTags, as ListTagHandler does. */
class HtmlTagConfig : Html.TagHandler {
    private val lists = ListTagHandler()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        lists.handleTag(opening, tag, output, xmlReader)
    }

    companion object {
        @JvmField
        val bulletSpan: BulletSpan = ListTagHandler.BULLET_SPAN
    }
}
