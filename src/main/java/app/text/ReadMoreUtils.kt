package app.text

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.ui.ExpandableTextHelper
import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks

/** Question and answer texts cut to a few lines with a "see more" link. */
object ReadMoreUtils {

    /**
     * Shows [body] (HTML) in [view] as its text, cut to [maxLines] lines ending in [seeMore] when longer; taps on its
     * links and on "see more" go to [callbacks]. [tag] and [id] name the text's expanded state.
     */
    @JvmStatic
    fun setExpandableText(
        view: TextView,
        links: ExpandableTextHelper,
        seeMore: String,
        body: String?,
        tag: String,
        id: String,
        showLess: Boolean,
        maxLines: Int,
        ellipsisOffset: Int,
        callbacks: IExpandableTextViewCallbacks
    ) {
        val text = SpannableStringBuilder(androidx.core.text.HtmlCompat.fromHtml(body ?: "", androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY).trim())
        for (link in text.getSpans(0, text.length, URLSpan::class.java)) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = callbacks.clickedLink(link.url)
            }, text.getSpanStart(link), text.getSpanEnd(link), text.getSpanFlags(link))
            text.removeSpan(link)
        }
        view.movementMethod = LinkMovementMethod.getInstance()
        TextFormatUtils.setExpandableText(view, maxLines, text, seeMore, showLess, ellipsisOffset, false, true, callbacks)
    }

    /** An answer's text, cut to three lines. */
    @JvmStatic
    fun setExpandableAnswerText(
        view: TextView,
        links: ExpandableTextHelper,
        seeMore: String,
        body: String?,
        id: String,
        callbacks: IExpandableTextViewCallbacks
    ) = setExpandableText(view, links, seeMore, body, "expanded", id, false, 3, 0, callbacks)
}
