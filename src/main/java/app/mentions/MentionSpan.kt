/*
 * Draws a mention in the theme's link colour without an underline. A click inside a
 * PostMentionTopicEditText moves the cursor to the end of the mention.
 */
package app.mentions

import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import theme.ThemeColors
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText

class MentionSpan(
    val displayName: String,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (widget is PostMentionTopicEditText) {
            widget.text?.let { text ->
                widget.setSelection(text.getSpanEnd(this))
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This is set after super, so the theme colour overrides the paint's default link colour,
        // and the underline that super turns on is turned off.
        ds.color = ThemeColors.getLinkColor()
        ds.isUnderlineText = false
    }
}
