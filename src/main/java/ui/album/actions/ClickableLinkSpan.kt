package ui.album.actions

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import posts.SharedPost

/** A person, post or site link inside a text, drawn in the given colour without underline. */
class ClickableLinkSpan(
    private val sharedPost: SharedPost,
    private val callback: SharedPostSpan.SharedSpanClickInterface?,
    private val color: Int,
    val kind: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback?.onSharedPostClick(sharedPost)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
