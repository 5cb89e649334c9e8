package styling

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import posts.SharedPost

/** Builds the person, post, site and content links of the feed's and carousel's texts. */
object ThemeColors {
    @JvmStatic
    fun createPeopleShare(peopleId: String?): SharedPost = SharedPost().apply {
        kind = "people"
        this.peopleId = peopleId
    }

    @JvmStatic
    fun createSiteShare(siteName: String?, siteId: String?): SharedPost = SharedPost().apply {
        kind = "site"
        title = siteName
        this.siteId = siteId
    }

    @JvmStatic
    fun createPostShare(feedId: String?): SharedPost = SharedPost().apply {
        kind = "post"
        this.feedId = feedId
    }

    /** A link to a content; its id goes in feedId. */
    @JvmStatic
    fun createContentShare(title: String?, contentId: String?, type: String?, url: String?, siteId: String?): SharedPost =
        SharedPost().apply {
            kind = "contentDetail"
            this.title = title
            feedId = contentId
            contentDetailType = type
            this.url = url
            this.siteId = siteId
        }

    /** Makes text[start, end) the tappable link, in the colour and typeface given. */
    @JvmStatic
    fun applySpanStyle(span: ClickableSpan, text: Spannable, start: Int, end: Int, color: Int, typeface: Typeface) {
        if (start < 0 || end > text.length || start >= end) return
        text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(TypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
