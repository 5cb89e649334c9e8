package app.textexpand

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.config2.AppPreferences
import app.ui.ExpandableTextHelper

/**
 * A link of an expandable text, drawn in the brand colour. A tap goes to the screen's link
 * listener, which opens app links inside the app; without a listener the link opens as usual.
 */
class UrlClickSpan : ClickableSpan {
    private val span: URLSpan?
    private val formatter: ExpandCollapseTextFormatter?
    private val helper: ExpandableTextHelper?
    private var rsvpOwner: com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment? = null
    private var fullText: String? = null

    constructor(formatter: ExpandCollapseTextFormatter, span: URLSpan) : super() {
        this.formatter = formatter
        this.helper = null
        this.span = span
    }

    constructor(helper: ExpandableTextHelper, span: URLSpan, kind: Int) : super() {
        this.formatter = null
        this.helper = helper
        this.span = span
    }

    /** Kind 8: the "see more" of an event's cut RSVP answer, which shows [text] in full. */
    constructor(kind: Int, fragment: com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment, text: String) : super() {
        this.formatter = null
        this.helper = null
        this.span = null
        this.rsvpOwner = fragment
        this.fullText = text
    }

    override fun onClick(widget: View) {
        val formatterListener = formatter?.linksClickListener
        val helperListener = helper?.linkListener
        val owner = rsvpOwner
        when {
            owner != null -> owner.expandRsvpAnswer(fullText.orEmpty())
            formatterListener != null -> formatterListener.clickedLink(span!!.url, 0)
            // The text's place, as its screen tags the view (-2 the post, 0.. a row or reply).
            helperListener != null -> helperListener.clickedLink(span!!.url, widget.tag as? Int ?: helper!!.state)
            else -> span?.onClick(widget)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = AppPreferences.getBrandColor()
        ds.isUnderlineText = false
    }
}
