package app.core2

import android.os.Bundle
import ui.layout.LayoutVisibilityRunnable
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import app.util.ListUtils
import androidx.core.content.ContextCompat
import android.widget.ImageView
import android.view.View
import android.content.Context
import android.os.Parcel
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.context.BaseApplication
import app.kaltura.login.LoginResponse
import app.bootstrap.AppHelper
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.internal.UnsafeAllocator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Logging and reporting helpers, with a few shared helpers (lifecycle scopes, parcel fields,
 * award period text). An instance allocates objects without running their constructors.
 */
open class ErrorLogger {

    open fun newInstance(c: Class<*>): Any = UnsafeAllocator.INSTANCE.newInstance(c)

    companion object {

        private const val TAG = "ErrorLogger"

        // Session of the last sign-in, kept for the video service.
        @JvmStatic
        var loginResponse: LoginResponse? = null

        /** The stored video-service session, as the session check hands it on while it is valid. */
        @JvmStatic
        val cachedItem: Any? get() = loginResponse

        /** A response as a Resource: its body, or an Error whose cause carries the HTTP code. */
        @JvmStatic
        fun <T> toResource(response: retrofit2.Response<T>): com.oblalin.aurora.commons.model.Resource<T> =
            if (response.isSuccessful) {
                com.oblalin.aurora.commons.model.Resource.Success(response.body())
            } else {
                com.oblalin.aurora.commons.model.Resource.Error(null, response.message(), Throwable(response.code().toString()), response.code())
            }

        /**
         * The menu of a hub award row ([delegateItem]): give the award now, or delegate it. The
         * chosen entry goes to [listener], which opens its screen.
         */
        @JvmStatic
        fun showMenu(
            delegateItem: com.oblalin.aurora.commons.model.recognition_hub.DelegateItem?,
            listener: com.oblalin.aurora.commons.views.IRecyclerViewClickListener<com.oblalin.aurora.commons.model.common.BottomSheetListItem>,
            context: android.content.Context
        ) {
            delegateItem ?: return
            val entries = listOf(
                com.oblalin.aurora.commons.model.common.BottomSheetListItem(context.getString(com.simpplr.cb.envestnet.R.string.recognition_hub_give_award_send), delegateItem = delegateItem, action = com.oblalin.aurora.commons.model.common.BottomSheetListItem.ACTION_GIVE),
                com.oblalin.aurora.commons.model.common.BottomSheetListItem(context.getString(com.simpplr.cb.envestnet.R.string.recognition_hub_menu_delegate), isLastItem = true, delegateItem = delegateItem, action = com.oblalin.aurora.commons.model.common.BottomSheetListItem.ACTION_DELEGATE)
            )
            val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(context)
            // The sheet's list: a tap selects the entry, tells listener and closes the sheet (ClickDispatcher 0).
            val adapter = app.listeners.DraleLorAdapter(listener, ArrayList<Any>(entries))
            adapter.dialog = dialog
            val list = androidx.recyclerview.widget.RecyclerView(context)
            list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            list.adapter = adapter
            dialog.setContentView(list)
            dialog.show()
        }

        @JvmStatic
        fun log(tag: String?, message: String?) {
            Log.i(tag ?: TAG, message ?: "")
            FirebaseCrashlytics.getInstance().log("$tag: $message")
        }

        @JvmStatic
        fun logInfo(tag: String?, message: String?) = log(tag, message)

        @JvmStatic
        fun logMessage(tag: String?, message: String?) = log(tag, message)

        @JvmStatic
        fun logDebug(tag: String?, message: String?) {
            Log.d(tag ?: TAG, message ?: "")
        }

        @JvmStatic
        fun logError(tag: String?, message: String?) {
            Log.e(tag ?: TAG, message ?: "")
            FirebaseCrashlytics.getInstance().log("$tag: $message")
        }

        @JvmStatic
        fun logException(e: Throwable?) {
            if (e == null) return
            Log.e(TAG, e.message, e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        @JvmStatic
        fun log(e: Throwable?) = logException(e)

        @JvmStatic
        fun logError(e: Throwable?) = logException(e)

        @JvmStatic
        fun error(e: Throwable?) = logException(e)

        @JvmStatic
        fun report(e: Throwable?) = logException(e)

        @JvmStatic
        fun record(e: Throwable?) = logException(e)

        @JvmStatic
        fun recordException(e: Throwable?) = logException(e)

        @JvmStatic
        fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun <T> completedTask(result: T?): Task<T?> = Task.forResult(result)

        /**
         * Sets [text] (HTML allowed) on [textView] with its web links clickable, shown in at most
         * [maxLines] lines.
         */
        @JvmStatic
        fun setFormattedDataWithWrappingLinks(textView: TextView, maxLines: Int, text: String) {
            val spannable = android.text.SpannableString(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT))
            val htmlLinks = spannable.getSpans(0, spannable.length, android.text.style.URLSpan::class.java).map {
                listOf(spannable.getSpanStart(it), spannable.getSpanEnd(it), spannable.getSpanFlags(it)) to it
            }
            Linkify.addLinks(spannable, Linkify.WEB_URLS)
            for (span in spannable.getSpans(0, spannable.length, android.text.style.URLSpan::class.java)) {
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                if (htmlLinks.any { (range, _) -> start < range[1] && end > range[0] }) spannable.removeSpan(span)
            }
            htmlLinks.forEach { (range, span) -> spannable.setSpan(span, range[0], range[1], range[2]) }
            textView.text = spannable
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.maxLines = maxLines
            textView.ellipsize = android.text.TextUtils.TruncateAt.END
        }

        /**
         * Award period from its ISO start date: "MMMM, yyyy" for a monthly award, else the
         * three-month span "MMM-MMM, yyyy".
         */
        @JvmStatic
        fun formatDate(startDate: String, frequency: String): String {
            val locale = AppHelper.getLocale(BaseApplication.instance)
            val start: Date = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale).parse(startDate) ?: return ""
            } catch (e: java.text.ParseException) {
                logException(e)
                return ""
            }
            if (frequency.equals("MONTHLY", ignoreCase = true)) {
                return SimpleDateFormat("MMMM, yyyy", locale).format(start)
            }
            val end = Calendar.getInstance().apply { time = start; add(Calendar.MONTH, 2) }.time
            return SimpleDateFormat("MMM", locale).format(start) +
                SimpleDateFormat("-MMM, yyyy", locale).format(end)
        }

        @JvmStatic
        fun formatOpensAt(opensAt: String, frequency: String): String = formatDate(opensAt, frequency)

        @JvmStatic
        fun formatSchedule(opensAt: String, frequency: String): String = formatDate(opensAt, frequency)

        // Safe-parcel layout: a header int holds the field id in its low 16 bits and the size in
        // its high 16 bits, or 0xFFFF there with the size in the next int.

        private fun fieldSize(parcel: Parcel, header: Int): Int =
            if (header and -0x10000 != -0x10000) (header shr 16) and 0xFFFF else parcel.readInt()

        /** Reads the object header and returns the position where its data ends. */
        @JvmStatic
        fun beginHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            val size = fieldSize(parcel, header)
            val start = parcel.dataPosition()
            if ((header and 0xFFFF) != 20293) {
                throw IllegalStateException("Expected object header. Got 0x" + Integer.toHexString(header))
            }
            val end = start + size
            if (end < start || end > parcel.dataSize()) {
                throw IllegalStateException("Size read is invalid start=$start end=$end")
            }
            return end
        }

        @JvmStatic
        fun readBundleField(parcel: Parcel, header: Int): Bundle? {
            val size = fieldSize(parcel, header)
            val pos = parcel.dataPosition()
            if (size == 0) return null
            val bundle = parcel.readBundle(ErrorLogger::class.java.classLoader)
            parcel.setDataPosition(pos + size)
            return bundle
        }

        @JvmStatic
        fun skipField(parcel: Parcel, header: Int) {
            val size = fieldSize(parcel, header)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        @JvmStatic
        fun finishHeader(parcel: Parcel, end: Int) {
            if (parcel.dataPosition() != end) {
                throw IllegalStateException("Overread allowed size end=$end")
            }
        }
    
        /**
         * Shows the recognition hub's award strip [toastLayout] for three seconds: [message], or
         * the award of [dataItem] when there is no message; a tick on success (or [showTick]), a
         * cross otherwise.
         */
        @JvmStatic
        fun showAwardToast(
            isSuccess: Boolean, context: Context, toastLayout: View, tickImage: ImageView,
            messageText: TextView, message: String?, showTick: Boolean, dataItem: DelegateItem?
        ) {
            val text = message?.ifEmpty { null } ?: dataItem?.award?.awardName.orEmpty()
            if (text.isBlank()) return
            messageText.text = text
            if (isSuccess || showTick) {
                tickImage.setImageResource(R.drawable.ic_tick_with_white_circle)
                ListUtils.setTint(tickImage, ContextCompat.getColor(context, R.color.warning1))
                toastLayout.background = ListUtils.getDrawable(context, R.drawable.question_toast_strip_bg)
            } else {
                tickImage.setImageResource(R.drawable.ic_cross_circle)
                ListUtils.setTint(tickImage, ContextCompat.getColor(context, R.color.warning3))
                toastLayout.background = ListUtils.getDrawable(context, R.drawable.award_post_failure_toast_bg)
            }
            toastLayout.visibility = View.VISIBLE
            toastLayout.postDelayed(LayoutVisibilityRunnable(toastLayout, 1), 3000L)
        }
    }
}
