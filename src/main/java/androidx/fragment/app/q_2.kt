package androidx.fragment.app

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.EventDateFormatter

/** Small helpers shared by the list adapters and formatters. */
object q_2 {

    /** Inflates a layout with the inflater of the parent's context. */
    @JvmStatic
    fun b(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    /** Appends the string resource and the " at <time>" of the date, e.g. "Today at 5:00 PM". */
    @JvmStatic
    fun g(context: Context, resId: Int, builder: StringBuilder, formatter: EventDateFormatter, date: String): String =
        builder.append(context.getString(resId)).append(formatter.formatTimeAt(date)).toString()

    /** Shows text holding clickable spans, so that the spans receive taps. */
    @JvmStatic
    fun v(textView: TextView, text: Spannable) {
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
