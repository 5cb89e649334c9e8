/*
 * A clickable span that switches a TextView between its cut and its full text. On a collapsible,
 * collapsed view, a click only reports clickedOnSeeMore to the callbacks. Otherwise the span
 * resets the view to [text] and calls makeTextExpandable again. When collapsed, it passes line end
 * -1 and the see-less label, which is empty unless showLessEnabled. When expanded, it passes
 * collapsedLineEnd and seeMoreText. The span draws in the link colour with no underline.
 */
package app.core2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks

class ExpandToggleSpan(
    val maxLines: Int,
    val collapsedLineEnd: Int,
    val textView: TextView,
    val callbacks: IExpandableTextViewCallbacks?,
    val text: String,
    val seeMoreText: String,
    val collapsible: Boolean,
    val showLessEnabled: Boolean
) : ClickableSpan() {

    // The text this span sits on: shown in full ("see less") or cut ("see more"), as the tag set
    // before the span is built tells.
    val expanded = textView.tag == "expanded"
    /**
     * Falls back to the plain text colour when the view has no link colours. The colour is read
     * once, so later colour changes on the view do not reach this span.
     */
    val color: Int = textView.linkTextColors?.defaultColor ?: textView.currentTextColor

    override fun onClick(widget: View) {
        if (collapsible && !expanded) {
            callbacks?.clickedOnSeeMore()
        } else {
            if (!expanded) {
                // Setting the same params again makes the view request a new layout pass.
                textView.layoutParams = textView.layoutParams
                textView.setText(text, TextView.BufferType.SPANNABLE)
                textView.invalidate()
                textView.makeTextExpandable(
                    -1,
                    text,
                    if (showLessEnabled) textView.context.getString(R.string.image_viewer_see_less) else "",
                    false,
                    maxLines,
                    showLessEnabled
                )
            } else {
                textView.layoutParams = textView.layoutParams
                textView.setText(text, TextView.BufferType.SPANNABLE)
                textView.invalidate()
                // The text read here is [text], set just above, so the collapsed form is rebuilt
                // from the full text.
                textView.makeTextExpandable(
                    collapsedLineEnd,
                    textView.text?.toString() ?: "",
                    seeMoreText,
                    true,
                    maxLines,
                    showLessEnabled
                )
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        applyStyle(ds)
    }

    fun applyStyle(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = color
    }
}
