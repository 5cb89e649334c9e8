package app.core2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks
import com.simpplr.cb.envestnet.R

/**
 * [text] with its last [suffix] made the tap target ([ExpandToggleSpan]). A tap goes to
 * [callbacks] when there are any; otherwise it shows [originalText] in full. Text without the
 * suffix is returned with no target.
 */
fun buildExpandableSpan(
    text: CharSequence,
    textView: TextView,
    maxLines: Int,
    suffix: String,
    ellipsisOffset: Int,
    seeMoreText: String,
    originalText: String,
    showLessEnabled: Boolean,
    useSeeLessText: Boolean,
    callbacks: IExpandableTextViewCallbacks?
): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    val start = if (suffix.isEmpty()) -1 else text.lastIndexOf(suffix)
    if (start >= 0) {
        builder.setSpan(
            ExpandToggleSpan(
                maxLines, ellipsisOffset, textView, callbacks, originalText, seeMoreText,
                callbacks != null, showLessEnabled || useSeeLessText
            ),
            start,
            start + suffix.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return builder
}

/**
 * Sets [text] on this view. With [collapse] it is cut again to [maxLines] lines ending in
 * [suffix] once laid out ([ExpandableTextLayoutListener]); otherwise it is shown in full, followed
 * by [suffix] as a tap target when the suffix is not empty (the "see less" link). [lineEnd] is the
 * collapsed text's end, -1 when unknown.
 */
fun TextView.makeTextExpandable(
    lineEnd: Int,
    text: String,
    suffix: String,
    collapse: Boolean,
    maxLines: Int,
    showLessEnabled: Boolean
) {
    if (collapse) {
        // Cleared so the layout listener collapses this view again.
        tag = null
        setText(text)
        viewTreeObserver.addOnGlobalLayoutListener(
            ExpandableTextLayoutListener(
                maxLines, lineEnd, this, null, text, suffix, true, showLessEnabled, false
            )
        )
        return
    }
    // The "expanded" tag keeps later layouts from collapsing the full text.
    tag = "expanded"
    if (suffix.isEmpty()) {
        setText(text)
        return
    }
    val full = "$text $suffix"
    movementMethod = LinkMovementMethod.getInstance()
    setText(
        buildExpandableSpan(
            full, this, maxLines, suffix, lineEnd, context.getString(R.string.common_see_more),
            text, showLessEnabled, true, null
        ),
        TextView.BufferType.SPANNABLE
    )
}
