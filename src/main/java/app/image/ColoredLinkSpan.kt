package app.image

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

/**
 * Keeps URLSpan's styling but forces linkColor and removes the underline.
 */
class ColoredLinkSpan(url: String, val linkColor: Int) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        // Calling super first lets the color and underline set here override its defaults.
        super.updateDrawState(ds)
        ds.color = linkColor
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        // Does nothing, so tapping the link does not open its URL
    }
}
