package app.textexpand

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.oblalin.aurora.sfcore.recognition.interfaces.SpanCallbackExpandedTextView

/**
 * Span over the body of a formatted text that forwards a tap to the callback registered in the
 * formatter's urlHandlers under the TextView's tag. Mode 0 covers a collapsed text, 1 a full one.
 */
class ExpandClickSpan(private val textView: TextView, private val formatter: ExpandCollapseTextFormatter, val mode: Int) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        val tag = textView.tag
        if (tag is String) {
            (formatter.urlHandlers[tag] as? SpanCallbackExpandedTextView)?.textViewClicked()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = textView.currentTextColor
    }
}
