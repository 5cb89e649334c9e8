/*
 * Drives ExpandCollapseTextFormatter directly on plain TextViews: HTML bodies are set, the shown
 * text is compared, and clickable spans are found by the text they cover and clicked by hand. Link
 * clicks reach the clicked list through the interface given to the formatter, so the first test
 * can count them before and after expanding.
 */
package app.textexpand

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpandCollapseTextFormatterTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val clicked = mutableListOf<String?>()
    /**
     * With 3 here, the second test's five paragraphs collapse to the first three; position is
     * ignored and only the link is recorded.
     */
    private val formatter = ExpandCollapseTextFormatter(object : ExpandCollapseTextView.LinksClickInterface {
        override fun clickedLink(link: String?, position: Int) { clicked += link }
    }, 3, "See more")
    private val view = TextView(context)

    /**
     * Finds the one span of type T over the first character of onText in the view's current text;
     * single() throws if there is none or several.
     */
    private inline fun <reified T : ClickableSpan> span(onText: String): T {
        val text = view.text as Spanned
        val at = text.indexOf(onText)
        return text.getSpans(at, at + 1, T::class.java).single()
    }

    @Test
    fun aLongPostShowsItsStartWithSeeMoreThenTheWholeTextAndItsLinkOpens() {
        val body = "Please read the <a href=\"https://intranet.example.org/pages/7\">travel policy</a> before booking. " +
            "word ".repeat(60) + "the end."
        formatter.setExpandableText(context, view, 1, "See more", false, body)
        val collapsed = view.text.toString()
        assertTrue(collapsed, collapsed.startsWith("Please read the travel policy before booking."))
        assertTrue(collapsed, collapsed.endsWith("... See more"))
        // Whatever maxLength is, -4 - 8 + 12 cancels, so the collapsed text is exactly maxLength
        // characters long, suffix included.
        assertEquals(ExpandCollapseTextFormatter.maxLength - 4 - "See more".length + "... See more".length, collapsed.length)

        span<UrlClickSpan>("travel policy").onClick(view)
        assertEquals(listOf("https://intranet.example.org/pages/7"), clicked)

        span<MentionClickSpan>("See more").onClick(view)
        val expanded = view.text.toString()
        assertTrue(expanded, expanded.endsWith("the end."))
        assertFalse(expanded.contains("See more"))
        // The link stays clickable in the expanded text, giving a second entry in clicked.
        span<UrlClickSpan>("travel policy").onClick(view)
        assertEquals(2, clicked.size)
    }

    @Test
    fun manyParagraphsAreCutToMaxLinesAndShortTextStaysWhole() {
        formatter.setExpandableText(context, view, 1, "See more", false, "<p>one</p><p>two</p><p>three</p><p>four</p><p>five</p>")
        assertEquals("one\n\ntwo\n\nthree... See more", view.text.toString())

        // Leading blank paragraphs are skipped: the shown start is the first written paragraph.
        val padded = TextView(context)
        formatter.setExpandableText(context, padded, 1, "See more", false, "<p>&nbsp;</p><p>one</p><p>two</p><p>three</p><p>four</p>")
        assertEquals("one\n\ntwo\n\nthree... See more", padded.text.toString())

        val shortView = TextView(context)
        // Two paragraphs fit within the limit, so no ellipsis or "See more" is added.
        formatter.setExpandableText(context, shortView, 1, "See more", false, "<p>one</p><p>two</p>")
        assertEquals("one\n\ntwo", shortView.text.toString())
    }
}
