package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.content.ContextWrapper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The composer's text field. While the word at the cursor starts with "@" (a person) or "#" (a
 * topic), the screen hosting the field is told the word's range and the text typed so far, so it
 * can offer matches; any other word hides the suggestions.
 */
class PostMentionTopicEditText : AppCompatEditText {

    /** The screen that offers people and topics for the word being typed. */
    interface MentionCallbacks {
        fun setMentionStartandEnd(mentionStart: Int, mentionEnd: Int)

        fun setHashStartandEnd(hashStart: Int, hashEnd: Int)

        fun getMentionedData(userId: String?, isStopTextChange: Boolean)

        fun getMentionedTopic(userId: String?, isStopTextChange: Boolean)

        fun hideMentionLayout()

        /** Makes room of [limit] dp under the content for the suggestions. */
        fun increaseBottomMargin(limit: Int)
    }

    /** How many times each mentioned name stands in the text. */
    val mentionsMap = HashMap<String, Int>()

    /** How many times each topic name stands in the text. */
    val topicsMap = HashMap<String, Int>()

    /** The people mentioned so far, sent with the post. */
    var userMentionedList: List<*> = ArrayList<Any>()

    /** The screen told of the word being typed; without one, the screen is found through the context. */
    var mentionCallbacks: MentionCallbacks? = null

    /** The screen's helper that writes picked mentions into the text as links. */
    var expandCollapseHelper: Any? = null

    /** The screen's watcher of the mention spans; it is taken off while a link is inserted. */
    var mentionTextWatcher: TextWatcher? = null

    /** The field's own watcher of the word at the cursor. */
    val textWatcher: TextWatcher = MentionWatcher()

    constructor(context: Context) : super(context) {
        addTextChangedListener(textWatcher)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTextChangedListener(textWatcher)
    }

    /** Counts again how many times each mentioned person and topic stands in [text]. */
    fun refreshMentions(text: Editable?) {
        val content = text?.toString() ?: ""
        mentionsMap.clear()
        topicsMap.clear()
        for (mention in userMentionedList) {
            val name = (mention as? com.oblalin.aurora.commons.model.feed.AuthoredBy)?.name ?: continue
            val isTopic = "topics".equals(mention.type, ignoreCase = true)
            val token = (if (isTopic) "#" else "@") + name
            val count = content.windowed(token.length, 1).count { it == token }
            if (isTopic) topicsMap[name] = count else mentionsMap[name] = count
        }
    }

    private fun callbacks(): MentionCallbacks? {
        mentionCallbacks?.let { return it }
        var c: Context? = context
        while (c != null) {
            if (c is MentionCallbacks) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }

    private inner class MentionWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val callbacks = callbacks() ?: return
            val text = s?.toString() ?: return
            val cursor = selectionEnd
            if (cursor <= 0 || cursor > text.length) {
                callbacks.hideMentionLayout()
                return
            }
            // The word at the cursor runs back to the last space or line break.
            var start = cursor - 1
            while (start > 0 && !text[start - 1].isWhitespace()) start--
            val word = text.substring(start, cursor)
            when {
                // The screens are told where the name starts, just after its "@" or "#".
                word.length > 1 && word[0] == '@' -> {
                    callbacks.setMentionStartandEnd(start + 1, cursor)
                    callbacks.getMentionedData(word.substring(1), false)
                }
                word.length > 1 && word[0] == '#' -> {
                    callbacks.setHashStartandEnd(start + 1, cursor)
                    callbacks.getMentionedTopic(word.substring(1), false)
                }
                else -> callbacks.hideMentionLayout()
            }
        }
    }
}
