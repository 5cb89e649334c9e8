/*
 * render escapes the list tags before Html.fromHtml and hands in ListTagHandler as its tag
 * handler.
 */
package app.ui

import android.text.Html
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListTagHandlerTest {
    private fun render(html: String) =
        Html.fromHtml(ListTagHandler.escapeListTags(html), Html.FROM_HTML_MODE_LEGACY, null, ListTagHandler())

    @Test
    fun numberedItemsCountUpAndANestedListIsBulletedAndIndented() {
        val text = render("<ol><li>one</li><li>two<ul><li>deep</li></ul></li></ol>")
        // Ordered items get "1. " and "2. " and end in \r\n; the nested item starts its own line,
        // and only it gets a bullet.
        assertEquals("1. one\r\n2. two\ndeep\r\n", text.toString())
        val deep = text.indexOf("deep")
        val bullets = text.getSpans(0, text.length, BulletSpan::class.java)
        assertEquals(listOf(deep), bullets.map { text.getSpanStart(it) })
        val margins = text.getSpans(0, text.length, LeadingMarginSpan.Standard::class.java)
            .associate { text.getSpanStart(it) to it.getLeadingMargin(true) }
        assertEquals(0, margins[0])
        // The margins are keyed by span start: the outer list's margin at 0 stays flush, and the
        // nested item is indented 20.
        assertEquals(20, margins[deep])
    }
}
