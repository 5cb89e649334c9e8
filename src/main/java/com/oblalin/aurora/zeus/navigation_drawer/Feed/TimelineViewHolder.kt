package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** One content card of a type-2 grouped timeline row (feed_adapter_timeline_grouped_item). */
class TimelineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootView: LinearLayout = view.findViewById(R.id.lmainLayout)
    // The placeholder behind the picture, and the frame that holds both.
    val imageContainerView: ImageView = view.findViewById(R.id.imageviewPlaceHolder)
    val imageView: FrameLayout = view.findViewById(R.id.frameimagePlaceHolder)
    val imageIconView: ImageView = view.findViewById(R.id.imageTitleMain)
    val typeBadgeLayout: LinearLayout = view.findViewById(R.id.dateLayout)
    val dayOfMonthText: TextView = view.findViewById(R.id.monthDate)
    val monthAbbrevText: TextView = view.findViewById(R.id.monthMonth)
    val typeText: TextView = view.findViewById(R.id.buttonContentType)
    val titleText: TextView = view.findViewById(R.id.textViewContentTitle)
    /** The title, under the name the title-wrap check reads. */
    val titleTextView: TextView get() = titleText
    val dateText: TextView = view.findViewById(R.id.textViewDate)
}
