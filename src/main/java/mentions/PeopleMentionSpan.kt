package mentions

import android.text.TextPaint
import android.text.style.CharacterStyle

/** A person or site mentioned in a composer's text, shown in the link colour. */
class PeopleMentionSpan(val name: String, private val color: Int) : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint) {
        paint.color = color
    }
}
