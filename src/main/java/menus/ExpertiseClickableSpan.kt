package menus

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import uihelper.UiHelper

/**
 * The "view all" link inside a type-2 profile's endorsement line (kind 1). It is drawn in the
 * link colour without underline; a tap on it reaches the text view's own click listener, which
 * opens the expertise list, so the span itself starts nothing.
 */
class ExpertiseClickableSpan(private val kind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The text view's listener handles the tap.
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = UiHelper.getLinkColor()
        ds.isUnderlineText = false
    }
}
