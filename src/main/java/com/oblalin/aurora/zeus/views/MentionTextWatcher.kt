/*
 * Before a deletion, beforeTextChanged records a mention span that the deleted range cuts into.
 * Once the text has changed, afterTextChanged deletes that span's leftover text, drops the
 * matching person from the mentioned list and refreshes the field's mentions. The recorded span is
 * the only state between the two callbacks and is cleared on each change.
 */
package com.oblalin.aurora.zeus.views

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import app.mentions.MentionSpan
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText

/**
 * Keeps a composer's mentions whole: deleting into a mention removes all of it, and the person or
 * topic leaves the field's mentioned list.
 */
class MentionTextWatcher(private val editText: PostMentionTopicEditText) : TextWatcher {

    private var broken: MentionSpan? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        broken = null
        // count > after means text is being removed; in "@Ann hi", deleting the space at 4 finds
        // span 0..4, but its end 4 is not past start 4, so the mention is kept.
        if (count > after && s is Spanned) {
            broken = s.getSpans(start, start + count, MentionSpan::class.java).firstOrNull { s.getSpanEnd(it) > start }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val span = broken ?: return
        broken = null
        val text = s ?: return
        val spanStart = text.getSpanStart(span)
        val spanEnd = text.getSpanEnd(span)
        text.removeSpan(span)
        if (spanStart in 0 until spanEnd) {
            // Detached while deleting so the deletion doesn't call back into this watcher.
            editText.removeTextChangedListener(this)
            text.delete(spanStart, spanEnd)
            editText.addTextChangedListener(this)
        }
        // A displayName of "@Ann " is compared as "Ann".
        val name = span.displayName.trim().removePrefix("@").removePrefix("#")
        @Suppress("UNCHECKED_CAST")
        (editText.userMentionedList as? MutableList<Any?>)?.removeAll { (it as? AuthoredBy)?.name == name }
        editText.refreshMentions(text)
    }
}
