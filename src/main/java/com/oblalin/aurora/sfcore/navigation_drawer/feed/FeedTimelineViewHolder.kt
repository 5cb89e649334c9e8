package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/**
 * A content of the "recently published" strip of the type-1 feed (FeedTimelineAdapter): its
 * title, type, date (day and month boxes for an event) and thumbnail over a type placeholder.
 */
class FeedTimelineViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** The whole row; it takes the row's margins, background and click. */
    @JvmField
    val itemContainer: View? = view

    /** The day and month boxes of an event. */
    @JvmField
    val typeContainer: View? = view.findViewById(R.id.dateLayout)

    @JvmField
    val typeLabel: TextView? = view.findViewById(R.id.buttonContentType)

    @JvmField
    val thumbnail: ImageView? = view.findViewById(R.id.imageTitleMain)

    @JvmField
    val dateText: TextView? = view.findViewById(R.id.textViewDate)

    /** The event's day of the month. */
    @JvmField
    val monthText: TextView? = view.findViewById(R.id.monthDate)

    /** The event's month. */
    @JvmField
    val dayText: TextView? = view.findViewById(R.id.monthMonth)

    /** The placeholder under the thumbnail, showing the content type. */
    @JvmField
    val imageBackground: ImageView? = view.findViewById(R.id.imageviewPlaceHolder)

    @JvmField
    val imageContainer: FrameLayout? = view.findViewById(R.id.frameimagePlaceHolder)

    @JvmField
    val titleText: TextView? = view.findViewById(R.id.textViewContentTitle)
}
