/*
 * Turns an HTML string into styled text for a TextView, either cut to a paragraph or character
 * limit with a trailing see-more link, or in full. Each path fixes image tags, parses with a_2.e
 * or Html.fromHtml depending on API level, then swaps every URLSpan for a UrlClickSpan through
 * replaceUrlSpan. A non-empty urlHandlers map also lays an ExpandClickSpan over the body text. The
 * context stored by setExpandableText is the one insertHtmlIntoEditText later hands to the image
 * getter.
 */
package app.textexpand

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import app.bootstrap.AppRouter
import app.event.EventBus
import app.event.SeeMoreEvent
import app.image.HtmlTagConfig
import app.image.PicassoImageGetter
import com.google.android.material.timepicker.a_2
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.sfcore.views.MentionEditText
import java.util.Arrays

/**
 * maxLines counts paragraphs, not rendered lines; seeMoreText is read only when sizing the
 * character-limit cut.
 */
class ExpandCollapseTextFormatter(
    val linksClickListener: LinksClickInterface?,
    var maxLines: Int,
    val seeMoreText: String
) {

    /**
     * One image getter serves every parse and is re-attached to the target view before each one.
     */
    val tagHandler = PicassoImageGetter(0)
    val tagHandlers = HashMap<String, Any>()
    val urlHandlers = HashMap<String, Any>()
    var context: Context? = null
    fun setExpandableText(
        mContext: Context?,
        textView: TextView,
        expandableType: Int,
        mCollapseExpandText: String,
        complete: Boolean,
        fullText: String?
    ) {
        context = mContext
        // The tag keeps the text the view held before the first call; later calls leave it alone.
        if (textView.tag == null) {
            textView.tag = textView.text
        }
        val bullet = HtmlTagConfig.bulletSpan
        val styledText: Spanned
        val text = fullText
        var strippedText = AppRouter.fixImgTags(text)
        tagHandler.attach(context, textView)
        styledText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            a_2.e(strippedText, tagHandler, HtmlTagConfig())
        } else {
            Html.fromHtml(strippedText, tagHandler, HtmlTagConfig())
        }
        var textHtml = styledText.toString()
        // Paragraphs are split on "\r\n\n", "\r\n", "\n\n" or "\r"; a lone "\n" does not split.
        // "A\n\nB\n\nC" gives 3 pieces, so with maxLines 2 the paragraph branch is taken.
        val strLines = textHtml.split("\r\n\n|\r\n|\n\n|\r".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        // The paragraph limit is checked before the character limit, so a text exceeding both is
        // cut by paragraphs.
        if (expandableType > 0 && strLines.size >= maxLines + 1) {
            if (strLines.size >= maxLines + 1) {
                textHtml = styledText.toString()
                textHtml.trim { it <= ' ' }
                val lines = textHtml.split("\r\n\n|\r\n|\n\n|\r".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                // Count the blank lines at the start so they are skipped
                var offset = 0
                for (i in lines.indices) {
                    if (lines[i].trim { it <= ' ' } == "" || lines[i] == "\u00a0") {
                        offset++
                    } else {
                        break
                    }
                }
                // Truncate only when more than maxLines lines remain after the leading blank
                // lines; the shown text then starts at the first line kept.
                var start = 0
                // If the leading blank lines plus maxLines cover every line, textHtml stays whole
                // and start stays 0, so the full text is shown with the see-more link.
                if (offset + maxLines < lines.size) {
                    // start is where the first kept line sits in the styled string, so the later
                    // subSequence keeps its spans.
                    start = textHtml.indexOf(lines[offset])
                    val sb = StringBuilder()
                    if (lines.size >= maxLines + 1) {
                        // With maxLines 2 and lines [" ", "A", "B", "C"], offset is 1 and "A\n\nB"
                        // is built.
                        val complieLines = Arrays.copyOfRange(lines, offset, maxLines + offset)
                        for (j in 0 until maxLines) {
                            sb.append(complieLines[j])
                            if (j != maxLines - 1) {
                                sb.append("\n\n")
                            }
                            // Joining stops early once maxLength characters are reached.
                            if (sb.length >= maxLength) {
                                break
                            }
                        }
                        textHtml = sb.toString()
                    }
                    // Text of exactly maxLength + 1 characters is left uncut.
                    if (textHtml.length > maxLength + 1) {
                        textHtml = textHtml.substring(0, maxLength)
                    }
                }
                val length = textHtml.length
                val seeMore = mCollapseExpandText
                // The extra 4 is the length of the "... " that buildTruncatedText appends, so the
                // click span starts on the see-more text.
                textView.text = buildTruncatedText(styledText.subSequence(start, start + length), textView, seeMore, complete, text, length + 4)
            }
        } else if (expandableType > 0 && styledText.length > maxLength) {
            // With maxLength 155 and an 8-character seeMoreText, length is 151 and 143 characters
            // are kept; the see-more span then starts at 147.
            val length = maxLength - 4
            val seeMoreLength = seeMoreText.length
            val charSeqLength = length - seeMoreLength
            textView.text = buildTruncatedText(styledText.subSequence(0, charSeqLength), textView, mCollapseExpandText, complete, text, charSeqLength + 4)
        } else {
            val bulletSpans = HtmlTagConfig.bulletSpan
            strippedText = AppRouter.fixImgTags(text)
            tagHandler.attach(context, textView)
            val spanned: Spanned
            spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                a_2.e(strippedText, tagHandler, HtmlTagConfig())
            } else {
                Html.fromHtml(strippedText, tagHandler, HtmlTagConfig())
            }
            textView.movementMethod = LinkMovementMethod.getInstance()
            // Trailing newlines left by the HTML parser are dropped before spans are set.
            val trimmedText = spanned.stripTrailingNewlines()
            val strBuilder = SpannableStringBuilder(trimmedText)
            if (urlHandlers.isNotEmpty()) {
                if (trimmedText.toString().isNotEmpty()) {
                    strBuilder.setSpan(ExpandClickSpan(textView, this, 1), 0, trimmedText.toString().length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            val urlSpans = strBuilder.getSpans(0, trimmedText.length, URLSpan::class.java)
            for (span in urlSpans) {
                replaceUrlSpan(strBuilder, span)
            }

            textView.text = strBuilder
            textView.movementMethod = LinkMovementMethod.getInstance()
            // The event reports that the full text is shown with no see-more link.
            val eventLoaded = SeeMoreEvent()
            eventLoaded.position = 0
            eventLoaded.isSeeMoreShowing = false
            // The shared EventBus is created lazily, with a second check under the lock so only
            // one instance is made.
            if (EventBus.instance == null) {
                synchronized(EventBus::class.java) {
                    if (EventBus.instance == null) {
                        EventBus.instance = EventBus()
                    }
                }
            }
            EventBus.instance?.subject?.onNext(eventLoaded)
        }
    }


    /**
     * length must be the index where seeMore begins in the built string; callers pass the kept
     * text length plus 4. MentionClickSpan covers seeMore, and ExpandClickSpan, when set, covers
     * everything before it, including the "... ".
     */
    fun buildTruncatedText(truncation: CharSequence, textView: TextView, seeMore: String, complete: Boolean, completeText: String?, length: Int): SpannableStringBuilder {
        val strBuilder = SpannableStringBuilder(truncation)
        strBuilder.append("... ")
        strBuilder.append(seeMore)
        if (!seeMore.isEmpty()) {
            strBuilder.setSpan(MentionClickSpan(this, textView, complete, completeText), length, length + seeMore.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        if (urlHandlers.isNotEmpty()) {
            strBuilder.setSpan(ExpandClickSpan(textView, this, 0), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The search covers the whole builder, so URL spans carried over from the truncated text
        // are swapped too.
        val urlSpans = strBuilder.getSpans(0, strBuilder.toString().length, URLSpan::class.java)
        for (span in urlSpans) {
            replaceUrlSpan(strBuilder, span)
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
        return strBuilder
    }

    /**
     * The replacement keeps the old span's range and flags, and the original URLSpan is then
     * removed.
     */
    fun replaceUrlSpan(strBuilder: SpannableStringBuilder, it: URLSpan?) {
        val start = strBuilder.getSpanStart(it)
        val end = strBuilder.getSpanEnd(it)
        val flags = strBuilder.getSpanFlags(it)
        if (it != null) {
            strBuilder.setSpan(UrlClickSpan(this, it), start, end, flags)
            strBuilder.removeSpan(it)
        }
    }

    /**
     * Uses the context saved by the last setExpandableText call.
     */
    fun insertHtmlIntoEditText(messageText: MentionEditText, text: String?, cursorPos: Int, cursorEndPos: Int) {
        val bullet = HtmlTagConfig.bulletSpan
        val textSanitized = AppRouter.fixImgTags(text)
        tagHandler.attach(context, messageText)
        val styledText: Spanned
        styledText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            a_2.e(textSanitized, tagHandler, HtmlTagConfig())
        } else {
            Html.fromHtml(textSanitized, tagHandler, HtmlTagConfig())
        }
        val strippedTrailing = styledText.stripTrailingNewlines()
        val strBuilder = SpannableStringBuilder(strippedTrailing)
        val urlSpans = strBuilder.getSpans(0, strippedTrailing.length, URLSpan::class.java)
        for (span in urlSpans) {
            replaceUrlSpan(strBuilder, span)
        }

        // The range starts at cursorPos - 1, so the character just before the cursor is replaced
        // as well; with cursorPos and cursorEndPos both 5, index 4 is replaced.
        messageText.text?.replace(cursorPos - 1, cursorEndPos, strBuilder)
    }

    companion object {
        /**
         * Shared by every instance; changing it alters the cut point for all of them.
         */
        var maxLength = 155

        @JvmStatic
        fun Spanned.stripTrailingNewlines(): CharSequence {
            var ssb: CharSequence = this
            if (length > 0) {
                while (ssb.isNotEmpty() && ssb[ssb.length - 1] == '\n') {
                    ssb = ssb.subSequence(0, ssb.length - 1)
                }

            }
            return ssb
        }
    }
}
