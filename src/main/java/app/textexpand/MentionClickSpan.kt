/*
 * Redraws its TextView with the full text when tapped, through one of two owners: an
 * ExpandCollapseTextFormatter or an ExpandableTextHelper. The constructor used decides which owner
 * is set. The span is drawn in the brand colour without an underline.
 */
package app.textexpand

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.config2.AppPreferences
import app.ui.ExpandableTextHelper

/** The "see more" label after a collapsed text: a tap shows the whole text in the view. */
class MentionClickSpan : ClickableSpan {
    private val textView: TextView
    private val fullText: String?
    private val complete: Boolean
    /**
     * Exactly one of formatter and helper is non-null, depending on the constructor; onClick takes
     * the formatter path first and does nothing if neither is set.
     */
    private val formatter: ExpandCollapseTextFormatter?
    private val helper: ExpandableTextHelper?

    constructor(formatter: ExpandCollapseTextFormatter, textView: TextView, complete: Boolean, fullText: String?) : super() {
        this.formatter = formatter
        this.helper = null
        this.textView = textView
        this.complete = complete
        this.fullText = fullText
    }

    constructor(helper: ExpandableTextHelper, textView: TextView, complete: Boolean, fullText: String?, kind: Int) : super() {
        this.formatter = null
        this.helper = helper
        this.textView = textView
        this.complete = complete
        this.fullText = fullText
    }

    override fun onClick(widget: View) {
        if (formatter != null) {
            formatter.setExpandableText(formatter.context, textView, 0, "", complete, fullText)
        } else if (helper != null) {
            // Set before setTruncatedText is called, so that call already sees the helper as
            // expanded.
            helper.expanded = true
            helper.setTruncatedText(helper.context, textView, 0, "", complete, fullText)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = AppPreferences.getBrandColor()
        ds.isUnderlineText = false
    }
}
