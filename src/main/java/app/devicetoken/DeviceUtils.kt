package app.devicetoken

import android.content.Context
import android.widget.EditText
import android.widget.ImageView

/**
 * Device and text helpers of the type-2 content detail and site screens, over [MyUtility]:
 * network state, keyboard, sizes, icon tints, link handling and event date labels.
 */
object DeviceUtils {
    @JvmStatic
    fun hasText(text: String?): Boolean = MyUtility.isNonEmptyString(text)

    @JvmStatic
    fun dpToPx(dp: Float): Int = MyUtility.dpToPxInt(dp)

    @JvmStatic
    fun isNetworkAvailable(): Boolean = MyUtility.isNetworkAvailable()

    @JvmStatic
    fun showKeyboard() = MyUtility.toggleKeyboard()

    @JvmStatic
    fun hideKeyboard(editText: EditText?) = MyUtility.hideKeyboard(editText)

    @JvmStatic
    fun setIconAlpha(drawableId: Int, context: Context?) = MyUtility.setIconAlpha(drawableId, context)

    @JvmStatic
    fun setIconTintedGray(context: Context?, view: ImageView?, drawableId: Int) =
        MyUtility.setIconTintedGray(context, view, drawableId)

    /** The path parts of an in-app link: its kind ("topic", "site", "people") and ids. */
    @JvmStatic
    fun splitLink(url: String): List<Any?> = MyUtility.parseUrlPathSegments(url)

    /** A topic link opens the search detail screen for it. */
    @JvmStatic
    fun openTopic(context: Context?, topicId: String) {
        if (context != null) MyUtility.openSearchDetail(context, topicId)
    }

    @JvmStatic
    fun openLink(context: Context?, url: String) {
        if (context != null) MyUtility.openUrlSafely(context, url)
    }

    /** Day of month ("12") of a shown date such as "Mon, Dec 12". */
    @JvmStatic
    fun dateLabel(shownDate: String): String = MyUtility.formatDayNumber(shownDate)

    /** Month ("DEC") of a shown date such as "Mon, Dec 12". */
    @JvmStatic
    fun timeLabel(shownDate: String): String = MyUtility.formatMonthUpper(shownDate)

    /** Day of month of an ISO date, shifted by the user's offset when [applyOffset]. */
    @JvmStatic
    fun dateLabelOf(context: Context, isoDate: String, applyOffset: Boolean): String =
        MyUtility.formatDayOfMonth(context, isoDate, applyOffset)

    /** Month of an ISO date, shifted by the user's offset when [applyOffset]. */
    @JvmStatic
    fun timeLabelOf(isoDate: String, applyOffset: Boolean): String = MyUtility.formatMonthAbbrev(isoDate, applyOffset)

    /** An event start or end such as "Mon Dec 12, 3:00PM". */
    @JvmStatic
    fun eventDateLabel(context: Context, isoDate: String?): String = MyUtility.formatDateTimeWithAmPm(context, isoDate)
}
