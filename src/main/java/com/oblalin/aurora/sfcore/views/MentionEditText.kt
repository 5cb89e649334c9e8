package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.mentions.MentionSpan
import app.textexpand.ExpandCollapseTextFormatter
import app.ui.ExpandableTextHelper

/**
 * Text field with @ mentions and # topics. While the word at the cursor starts with "@" or "#",
 * the host is told its range and the text typed after the sign, so it can offer matches; any
 * other word hides the suggestions. The maps count how often each mentioned name stands in the
 * text.
 */
class MentionEditText : AppCompatEditText {

    /** The screen that offers people and topics for the word being typed. */
    interface MentionCallbacks {
        fun getMentionedData(query: String?, isLoadRecents: Boolean)

        fun getMentionedTopic(query: String?, isLoadRecents: Boolean)

        fun setHashStartandEnd(start: Int, end: Int)

        fun setMentionStartandEnd(start: Int, end: Int)

        fun hideMentionLayout()

        fun increaseBottomMargin(margin: Int)
    }

    @get:JvmName("mentionsMapValue")
    val mentionsMap = HashMap<String, Int>()
    val topicsMap = HashMap<String, Int>()
    var mentionCallbacks: MentionCallbacks? = null
    var linkHelper: ExpandableTextHelper? = null
    var linkFormatter: ExpandCollapseTextFormatter? = null
    @get:JvmName("mentionedList")
    @set:JvmName("assignMentionedList")
    var userMentionedList: List<*>? = null

    /** The sign ('@' or '#') of the mention being typed, or 0 when none is. */
    private var activeSign: Char = 0.toChar()

    @JvmField
    val mentionWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onTextEdited(s)
        }
    }

    /** The watcher that finds the mention being typed; setting another one stops the one set before. */
    var mentionTextWatcher: TextWatcher? = mentionWatcher
        set(value) {
            field?.let { removeTextChangedListener(it) }
            field = value
        }

    constructor(context: Context) : super(context) {
        addTextChangedListener(mentionWatcher)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTextChangedListener(mentionWatcher)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addTextChangedListener(mentionWatcher)
    }

    /** The mentions typed so far, for the Java-style callers. */
    fun getMentionsMap(): HashMap<String, Int> = mentionsMap

    /** [setMentionCallbacks] as the question composer calls it. */
    fun setup(callbacks: MentionCallbacks?, helper: ExpandableTextHelper?) = setMentionCallbacks(callbacks, helper)

    /** Recounts the mentions and topics from the text's spans. */
    fun refreshSpans() = refreshMentionSpans(text)

    fun applyMentions(editable: Editable?) = refreshMentionSpans(editable)

    fun setMentionCallbacks(callbacks: MentionCallbacks?, helper: ExpandableTextHelper?) {
        mentionCallbacks = callbacks
        linkHelper = helper
    }

    fun setUserMentionedList(list: List<*>?) {
        userMentionedList = list
    }

    fun getUserMentionedList(): List<*>? = userMentionedList

    /** Forgets the mention being typed, so the next sign starts a new one. */
    fun resetSuggestions() {
        activeSign = 0.toChar()
    }

    /** Puts "@" at the cursor, starting a people mention. */
    fun insertMentionSymbol() {
        val start = selectionStart.coerceAtLeast(0)
        val current = text ?: return
        // A sign glued to a word would not start a mention.
        val prefix = if (start > 0 && !current[start - 1].isWhitespace()) " @" else "@"
        current.insert(start, prefix)
    }

    /** Counts again the names and topics that stand in [editable] as mention spans. */
    fun refreshMentionSpans(editable: Editable?) {
        if (editable == null) return
        mentionsMap.clear()
        topicsMap.clear()
        for (span in editable.getSpans(0, editable.length, MentionSpan::class.java)) {
            val name = span.displayName.trim()
            if (name.length < 2) continue
            val map = if (name[0] == '#') topicsMap else mentionsMap
            val key = name.substring(1)
            map[key] = (map[key] ?: 0) + 1
        }
    }

    /** Tells the host about the mention or topic being typed at the cursor in [s]. */
    fun onTextEdited(s: Editable?) {
        val callbacks = mentionCallbacks ?: return
        val value = s?.toString() ?: return
        val cursor = selectionEnd
        if (cursor <= 0 || cursor > value.length) {
            hide(callbacks)
            return
        }
        // The word at the cursor runs back to the last space or line break.
        var start = cursor - 1
        while (start > 0 && !value[start - 1].isWhitespace()) start--
        val word = value.substring(start, cursor)
        // A word already made into a mention is not searched again.
        if (word.isEmpty() || s.getSpans(start, cursor, MentionSpan::class.java).isNotEmpty()) {
            hide(callbacks)
            return
        }
        when (word[0]) {
            '@' -> {
                activeSign = '@'
                callbacks.setMentionStartandEnd(start + 1, cursor)
                val query = word.substring(1)
                callbacks.getMentionedData(query, query.isEmpty())
            }
            '#' -> {
                activeSign = '#'
                callbacks.setHashStartandEnd(start + 1, cursor)
                val query = word.substring(1)
                callbacks.getMentionedTopic(query, query.isEmpty())
            }
            else -> hide(callbacks)
        }
    }

    private fun hide(callbacks: MentionCallbacks) {
        if (activeSign != 0.toChar()) {
            activeSign = 0.toChar()
            callbacks.hideMentionLayout()
        }
    }
}
