package styling

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import posts.SharedPost

/** Builds the person and site links of the home carousel's texts. */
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

    /** Makes text[start, end) the tappable link, in the colour and typeface given. */
    @JvmStatic
    fun applySpanStyle(span: ClickableSpan, text: Spannable, start: Int, end: Int, color: Int, typeface: Typeface) {
        if (start < 0 || end > text.length || start >= end) return
        text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(TypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
