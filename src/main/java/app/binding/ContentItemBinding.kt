/*
 * Binds a Content item to a row showing an icon, a title and, for events only, a day and month
 * badge, and passes taps on the row to an IQuestionDetailPageCallback. Each setter stores its
 * value in an inherited field, ORs one bit into mDirtyFlags under the lock and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. The invalidateAll call in init sets the full-rebind bit, so the first pass fills every
 * view and attaches the click listener, while taps read the content and callback at tap time.
 */
package app.binding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import app.bootstrap.AppHelper
import app.context.BaseApplication
import app.awards.UiUtils

import com.google.android.material.datepicker.z_2
import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.generated.callback.OnClickListener
import com.oblalin.aurora.commons.model.question.Content
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold

import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import com.simpplr.cb.envestnet.R

/**
 * The bindings array comes from mapBindings: slot 0 is the root ConstraintLayout, slots 1 to 5 are
 * handed to BaseContentBinding, and slots 6 and 7 hold the views listed in sViewsWithIds.
 */
class ContentItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : BaseContentBinding(
    bindingComponent,
    root,
    bindings[2] as LinearLayout,
    bindings[1] as ShapeableImageView,
    bindings[4] as CustomTextView_Regular,
    bindings[3] as CustomTextView_Semibold,
    bindings[5] as CustomTextView_Semibold,
), OnClickListener.Listener {

    /**
     * mapBindings walks the root view and fills an 8-slot array, placing the two ids from
     * sViewsWithIds at slots 6 and 7.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds),
    )

    // Dirty bits: 1 = content, 2 = image loader, 4 = callback, 8 = timestamp, 16 = rebind everything
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Taken from slot 0; its visibility hides the whole row when content is null, and it carries
     * the click listener.
     */
    @JvmField
    val rootLayout: ConstraintLayout

    /**
     * Created once in init and handed to rootLayout.setOnClickListener on every full rebind.
     */
    @JvmField
    val openQuestionAndroidViewViewOnClickListener: z_2

    init {
        // mapBindings has already located these views, so their layout tags are cleared.
        this.dateContainer.tag = null
        this.imageView.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        this.dayView.tag = null
        this.monthView.tag = null
        this.titleView.tag = null
        // Storing the binding under R.id.dataBinding lets it be fetched back from the root view.
        root.setTag(com.simpplr.cb.envestnet.R.id.dataBinding, this)
        openQuestionAndroidViewViewOnClickListener = z_2(this, 1, 1)
        // Runs last, after every view field is assigned, because the rebind it requests touches
        // all of them.
        invalidateAll()
    }

    /**
     * Content and callback are read when the tap happens, so a later setContent is seen without
     * waiting for a rebind; with no callback the tap does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        val content: Content? = mContent
        val callback: IQuestionDetailPageCallback? = mCallback
        if (callback != null) {
            callback.openContentDetail(content!!)
        }
    }

    /**
     * Assigns rather than ORs, because bit 16 alone is part of every mask tested in
     * executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * True from any setter call until executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * No observable fields are tracked, so observable changes never mark this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Bit 1 feeds the row visibility, title, icon and date texts; the three setters below follow
     * the same steps with their own bits.
     */
    override fun setContent(content: Content?) {
        mContent = content
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(33)
        requestRebind()
    }

    /**
     * Bit 4 is in none of the masks in executeBindings, so a new callback alone redraws nothing
     * and is only read on the next tap.
     */
    override fun setCallback(callback: IQuestionDetailPageCallback?) {
        mCallback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(25)
        requestRebind()
    }

    /**
     * Bit 2 belongs only to the icon mask 0x13, so a new loader reloads the icon without touching
     * any text.
     */
    override fun setImageloader(imageloader: Picasso?) {
        mImageloader = imageloader
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(150)
        requestRebind()
    }

    /**
     * Bit 8 is in 0x19 but not 0x11, so the day and month texts are redone while visibility and
     * title are not.
     */
    override fun setTimestamp(timestamp: Long?) {
        mTimestamp = timestamp
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(143)
        requestRebind()
    }

    /**
     * Flags are copied and cleared under the lock, so a setter called during this pass sets a
     * fresh bit and another rebind follows instead of being lost. Example: after setTimestamp
     * alone the flags are 8; 8 and 0x19 is nonzero, so type and start string are read and the date
     * texts are rebuilt, while 0x11, 0x13 and 0x10 all give zero.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val content: Content? = mContent
        val imageloader: Picasso? = mImageloader
        val timestamp: Long? = mTimestamp
        var contentType: String? = null
        var contentText: String? = null
        var contentStartsAt: String? = null
        var viewVisibility: Int = 0
        var dateContainerAndroidVisibility: Int = 0

        // 0x1b is bits 1, 2, 8 and 16 together.
        if ((dirtyFlags and 0x1bL) != 0L) {
            val contentDirtyFlags = dirtyFlags and 0x11L
            if (contentDirtyFlags != 0L) {
                val isContentNull: Boolean = content == null
                contentText = content?.title
                val contentIsNull = ViewDataBinding.safeUnbox(isContentNull)
                if (contentDirtyFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (contentIsNull) 256L else 128L)
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so a null content hides the whole row
                // instead of showing empty views.
                viewVisibility = if (contentIsNull) 8 else 0
            }

            // The type and start string are needed both for the container visibility and for the
            // date texts, so they are read on content, timestamp or full changes.
            if ((dirtyFlags and 0x19L) != 0L) {
                if (content != null) {
                    contentStartsAt = content.startsAt
                    contentType = content.type
                }
                val eventDirtyFlags = dirtyFlags and 0x11L
                if (eventDirtyFlags != 0L) {
                    // This check ignores case, as does the match for the day and month texts below.
                    val isEvent = ViewDataBinding.safeUnbox(
                        contentType?.equals("event", ignoreCase = true) ?: false
                    )
                    if (eventDirtyFlags != 0L) {
                        dirtyFlags = dirtyFlags or (if (isEvent) 64L else 32L)
                    }
                    // Only events show the date container; any other type, including a null one,
                    // hides it.
                    dateContainerAndroidVisibility = if (isEvent) 0 else 8
                }
            }
        }

        val imageDirtyFlags = dirtyFlags and 0x13L
        val dateDirtyFlags = dirtyFlags and 0x19L
        if (dateDirtyFlags != 0L && timestamp != null) {
            timestamp.toLong()
        }

        if ((dirtyFlags and 0x11L) != 0L) {
            this.dateContainer.visibility = dateContainerAndroidVisibility
            this.rootLayout.visibility = viewVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, contentText)
        }

        // Mask 0x13 reloads the icon when the content, the loader or everything changed.
        if (imageDirtyFlags != 0L) {
            UiUtils.loadContentIcon(this.imageView, content, imageloader!!)
        }

        // Only a full rebind attaches the listener; init guarantees one, and later setters never
        // reattach it.
        if ((dirtyFlags and 0x10L) != 0L) {
            this.rootLayout.setOnClickListener(openQuestionAndroidViewViewOnClickListener)
        }

        if (dateDirtyFlags != 0L) {
            val dayViewText: CustomTextView_Regular = this.dayView
            // When the type is not "event" (in any case) or the start string fails the check, the
            // day text is left as it was.
            if (contentType.equals("event", ignoreCase = true) && okio.v.H(contentStartsAt)) {
                // Starting empty means a parse failure below writes an empty day rather than
                // leaving a stale one.
                var dayViewValue = ""
                val startsAtString: String = contentStartsAt ?: ""
                val dayViewContext: Context = dayViewText.context

                try {
                    // Parsing needs milliseconds and a numeric zone offset such as +0000; a string
                    // lacking either throws ParseException, which the catch below absorbs.
                    val fmtIso: DateFormat = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        AppHelper.getLocale(BaseApplication.instance)
                    )
                    fmtIso.timeZone = TimeZone.getTimeZone("UTC")

                    var parsedDate: Date? = fmtIso.parse(startsAtString)
                    if (parsedDate != null) {
                        parsedDate = Date(parsedDate.time)
                    }

                    val calendar: Calendar = Calendar.getInstance()
                    if (parsedDate != null) {
                        calendar.time = parsedDate
                    }

                    val dayFormat: SimpleDateFormat =
                        SimpleDateFormat("dd", AppHelper.getLocale(BaseApplication.instance))

                    val dateFormatSymbols: DateFormatSymbols = DateFormatSymbols(Locale.getDefault())
                    dateFormatSymbols.amPmStrings = arrayOf(
                        dayViewContext.getString(com.simpplr.cb.envestnet.R.string.am),
                        dayViewContext.getString(com.simpplr.cb.envestnet.R.string.pm)
                    )
                    dayFormat.dateFormatSymbols = dateFormatSymbols

                    // dayFormat uses UTC, so a UTC instant is shown as the day written in the
                    // string.
                    dayFormat.timeZone = TimeZone.getTimeZone("UTC")
                    // "dd" prints two digits, so the fifth day of a month shows as 05.
                    dayViewValue = if (parsedDate != null) dayFormat.format(parsedDate) else ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dayViewText.text = dayViewValue
            }

            val monthViewText: TextView = this.monthView
            // Same condition as the day text, but with its own parse, so one failing does not
            // blank the other.
            if (contentType.equals("event", ignoreCase = true) && okio.v.H(contentStartsAt)) {
                var tempMonthText = ""
                val startsAt: String = contentStartsAt ?: ""
                // This pattern stops at the seconds; DateFormat.parse(String) may leave trailing
                // text unread, so a milliseconds and offset suffix does not fail, and no time zone
                // is set here, so the JVM default zone applies.
                val sdf: DateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppHelper.getLocale(BaseApplication.instance))

                try {
                    var parsed: Date? = sdf.parse(startsAt)
                    if (parsed != null) {
                        parsed = Date(parsed.time)
                    }
                    val monthFormat: DateFormat =
                        SimpleDateFormat("MMM", AppHelper.getLocale(BaseApplication.instance))
                    if (parsed != null) {
                        val formatted: String = monthFormat.format(parsed)
                        val locale: Locale = Locale.getDefault()
                        // The month abbreviation in the app locale is upper-cased with the default
                        // locale, so "Jan" becomes "JAN".
                        tempMonthText = formatted.uppercase(locale)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An empty string is written when parsing threw or gave null.
                monthViewText.text = tempMonthText
            }
        }
    }

    companion object {

        /**
         * Maps ids of views without binding expressions to slots 6 and 7 of the array that
         * mapBindings fills.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.layout, 6)
            sViewsWithIds.put(com.simpplr.cb.envestnet.R.id.txtTitle, 7)
        }
    }
}
