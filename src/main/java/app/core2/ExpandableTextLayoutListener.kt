/*
 * Collapses a TextView once layout has run and line counts are known. The listener unregisters
 * itself on its first layout callback. It then either cuts the text, attaches the span from
 * buildExpandableSpan and tags the view "collapsed", or restores the full text and tags it
 * "expanded". ExpandToggleSpan compares that tag to decide which way a click goes.
 */
package app.core2

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks

/**
 * Once the text view is laid out, cuts it to [maxLines] lines ending in "..." and [suffix],
 * or shows the whole [originalText] when it need not be collapsed.
 */
class ExpandableTextLayoutListener(
    val maxLines: Int, val ellipsisOffset: Int,
    val textView: TextView,
    val callbacks: IExpandableTextViewCallbacks?,
    val originalText: CharSequence,
    val suffix: String,
    val collapsible: Boolean,
    val showLessEnabled: Boolean,
    val useSeeLessText: Boolean
) : ViewTreeObserver.OnGlobalFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val obs = textView.viewTreeObserver
        // Removing the listener first makes it run only once; the setText calls below cause new
        // layouts that would otherwise call it again.
        obs.removeOnGlobalLayoutListener(this)

        // A view already tagged "expanded" is never cut here, so a layout after expanding keeps
        // the full text.
        if (maxLines > 0 && textView.lineCount > maxLines && collapsible && textView.tag != "expanded") {
            val localSuffix = suffix

            if (maxLines > 0 && textView.lineCount >= maxLines) {
                val endOfLastLine = textView.layout.getLineEnd(maxLines - 1)
                // Leaves room for "..." plus the suffix, with two more characters of slack. For
                // example, a last line ending at 120 with an 8-character suffix keeps 107
                // characters, giving 118 after appending. The count is floored at 0 for very short
                // text.
                val newEnding = SpannableStringBuilder(
                    textView.text.subSequence(
                        0,
                        (endOfLastLine - suffix.length - 3 - 2).coerceAtLeast(0)
                    )
                ).append("...").append(localSuffix)
                textView.text = newEnding
                textView.tag = "collapsed"
                // LinkMovementMethod is what lets a ClickableSpan in the text receive taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.setText(
                    buildExpandableSpan(
                        newEnding, textView, maxLines, suffix,
                        ellipsisOffset,
                        suffix,
                        originalText.toString(),
                        showLessEnabled,
                        useSeeLessText,
                        callbacks
                    ), TextView.BufferType.SPANNABLE
                )
            } else {
                val endOfLastLine = textView.layout.getLineEnd(textView.layout.lineCount - 1)
                val newEnding = "${textView.text.subSequence(0, endOfLastLine)} $localSuffix"
                textView.text = newEnding
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.setText(
                    buildExpandableSpan(
                        newEnding, textView, endOfLastLine, suffix,
                        ellipsisOffset,
                        suffix,
                        originalText.toString(),
                        showLessEnabled,
                        useSeeLessText,
                        callbacks
                    ), TextView.BufferType.SPANNABLE
                )
            }
        } else {
            // Show the full text
            textView.text = originalText
            textView.tag = "expanded"
        }
    }

    /** Focus changes leave the text as it is; only layouts collapse it. */
    override fun onGlobalFocusChanged(p0: View?, p1: View?) {
    }
}
