package app.devicetoken

import android.content.Context
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import app.bootstrap.AppHelper
import app.context.BaseApplication
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Device, keyboard, link and event-date helpers of the content screens. */
object DeviceUtils {

    /** Event times with the event's own zone already applied (no zone suffix). */
    private const val LOCAL_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS"

    /** Event times in UTC. */
    private const val UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    @JvmStatic
    fun isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable()

    @JvmStatic
    fun hasText(text: String?): Boolean = AppUtils.hasText(text)

    /** Density-independent pixels to whole pixels. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = MyUtility.dpToPxInt(dp)

    @JvmStatic
    fun hideKeyboard(editText: EditText?) = MyUtility.hideKeyboard(editText)

    /** Shows the soft keyboard for the view that has focus. */
    @JvmStatic
    fun showKeyboard() {
        val imm = BaseApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        @Suppress("DEPRECATION")
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    @JvmStatic
    fun setIconAlpha(drawableId: Int, context: Context?) = MyUtility.setIconAlpha(drawableId, context)

    @JvmStatic
    fun setIconTintedGray(context: Context, view: ImageView, drawableId: Int) =
        MyUtility.setIconTintedGray(context, view, drawableId)

    /**
     * The parts of an in-content link, kind first: "/people/{id}" gives [people, id],
     * "/site/{id}" gives [site, id] and "/topic/{id}&term={text}" gives [topic, id, text].
     * Scheme and host are dropped.
     */
    @JvmStatic
    fun splitLink(link: String): List<String> {
        val path = Uri.parse(link).let { if (it.scheme != null) (it.encodedPath ?: "") + (it.encodedQuery?.let { q -> "?$q" } ?: "") else link }
        return path.split("/", "&term=").map { Uri.decode(it) }.filter { it.isNotEmpty() }
    }

    /** Opens the search results of a topic. */
    @JvmStatic
    fun openTopic(context: Context?, topic: String) {
        if (context != null) AppUtils.openSearchDetail(context, topic)
    }

    /** Opens any other link outside the app. */
    @JvmStatic
    fun openLink(context: Context?, link: String) {
        if (context != null) AppUtils.openLink(context, link, false)
    }

    /** Date line of an event whose time already is in the event's zone, e.g. "Tue, Dec 15, 2026". */
    @JvmStatic
    fun dateLabel(localDate: String?): String = format(localDate, LOCAL_PATTERN, null, "EEE, MMM dd, yyyy")

    /** Time line of an event whose time already is in the event's zone, e.g. "10:30 AM". */
    @JvmStatic
    fun timeLabel(localDate: String?): String = format(localDate, LOCAL_PATTERN, null, "h:mm a")

    /** Date line of a UTC event time in the user's zone; an all-day event shows the UTC date. */
    @JvmStatic
    fun dateLabelOf(context: Context?, utcDate: String?, allDay: Boolean): String =
        format(utcDate, UTC_PATTERN, if (allDay) "UTC" else userZone(), "EEE, MMM dd, yyyy")

    /** Time line of a UTC event time in the user's zone; all-day events have none. */
    @JvmStatic
    fun timeLabelOf(utcDate: String?, allDay: Boolean): String =
        if (allDay) "" else format(utcDate, UTC_PATTERN, userZone(), "h:mm a")

    /** Date and time of a UTC event time in the user's zone, e.g. "Tue, Dec 15, 2026 at 10:30 AM". */
    @JvmStatic
    fun eventDateLabel(context: Context, utcDate: String?): String {
        val date = dateLabelOf(context, utcDate, false)
        val time = timeLabelOf(utcDate, false)
        return if (date.isEmpty() || time.isEmpty()) date
        else date + " " + context.getString(R.string.common_at) + " " + time
    }

    private fun userZone(): String? = app.config2.AppPreferences.getUserTimezoneIso()?.takeIf { it.isNotEmpty() }

    /** Reads [value] with [inPattern] (as UTC when the pattern ends in 'Z') and writes it with [outPattern]; "" when unreadable. */
    private fun format(value: String?, inPattern: String, zone: String?, outPattern: String): String {
        if (value.isNullOrEmpty()) return ""
        return try {
            val locale: Locale = AppHelper.getLocale(BaseApplication.instance)
            val parser = SimpleDateFormat(inPattern, Locale.ENGLISH)
            if (inPattern.endsWith("'Z'")) parser.timeZone = TimeZone.getTimeZone("UTC")
            val date: Date = parser.parse(value) ?: return ""
            val out = SimpleDateFormat(outPattern, locale)
            out.timeZone = when {
                zone != null -> TimeZone.getTimeZone(zone)
                inPattern.endsWith("'Z'") -> TimeZone.getDefault()
                else -> parser.timeZone
            }
            out.format(date)
        } catch (e: Exception) {
            ""
        }
    }
}
