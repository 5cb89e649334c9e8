package app.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.o1_2
import com.simpplr.cb.envestnet.R

/** A content row of the content feed, over sf_content_adapter_layout_newdesign. */
class ContentViewHolder(view: View) : o1_2(view) {
    val rootView: View = view.findViewById(R.id.itemContainer)
    val imageView: ImageView = view.findViewById(R.id.contentImage)
    val backgroundImageView: ImageView = view.findViewById(R.id.placeholderImage)
    val overlayView: View = view.findViewById(R.id.imageContainer)
    val titleView: TextView = view.findViewById(R.id.titleText)
    val typeView: TextView = view.findViewById(R.id.typeText)
    val mustReadView: TextView = view.findViewById(R.id.mustReadText)
    val descriptionView: TextView = view.findViewById(R.id.excerptText)
    val publishDateView: TextView = view.findViewById(R.id.dateText)
    // Event rows: the date badge, and the date and time lines.
    val eventTagView: View = view.findViewById(R.id.eventDateLayout)
    val monthView: TextView = view.findViewById(R.id.eventMonthText)
    val dayView: TextView = view.findViewById(R.id.eventDayText)
    val eventTimeDateUi: View = view.findViewById(R.id.eventDetailLayout)
    val topViewEventFromToDate: TextView = view.findViewById(R.id.eventDateText)
    private val eventTimeView: TextView = view.findViewById(R.id.eventTimeText)

    fun dateRangeView(): TextView = eventTimeView
}
