package app.text

import android.content.Context
import android.widget.TextView
import app.core2.ExpandableTextLayoutListener
import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.simpplr.cb.envestnet.R

/** Text shown in the recognition cards. */
object TextFormatUtils {

    /**
     * Shows text in the view. When collapsible, a text longer than maxLines is cut after its
     * layout to maxLines lines ending in "..." and suffix (null: "See more"), which callbacks hear
     * of when tapped.
     */
    @JvmStatic
    fun setExpandableText(
        textView: TextView,
        maxLines: Int,
        text: CharSequence,
        suffix: String?,
        showLessEnabled: Boolean,
        ellipsisOffset: Int,
        useSeeLessText: Boolean,
        collapsible: Boolean,
        callbacks: IExpandableTextViewCallbacks?
    ) {
        textView.text = text
        textView.viewTreeObserver.addOnGlobalLayoutListener(
            ExpandableTextLayoutListener(
                maxLines, ellipsisOffset, textView, callbacks, text,
                suffix ?: textView.context.getString(R.string.common_see_more),
                collapsible, showLessEnabled, useSeeLessText
            )
        )
    }

    /** The people's names: "A", "A and B", or "A, B and 3 others". */
    @JvmStatic
    fun formatPeopleNames(context: Context, people: List<PeopleItem>): String {
        val names = people.map { it.name ?: "" }
        return when (names.size) {
            0 -> ""
            1 -> names[0]
            2 -> context.getString(R.string.people_names_two, names[0], names[1])
            else -> context.getString(R.string.people_names_more, names[0], names[1], names.size - 2)
        }
    }
}
