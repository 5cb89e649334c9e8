package topics

import android.text.TextPaint
import android.text.style.CharacterStyle

/** A topic named in a composer's text, shown in the link colour. */
class TopicMentionSpan(val name: String, private val color: Int) : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint) {
        paint.color = color
    }
}
