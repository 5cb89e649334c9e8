/*
 * Looks up the views of one content feed row by id once, when the holder is made, so binding code
 * reads fields instead of searching the view tree on each bind; every id must exist in the
 * inflated layout.
 */
package app.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** A content row of the content feed, over sf_content_adapter_layout_newdesign. */
class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootView: View = view.findViewById(R.id.itemContainer)
    /**
     * ImageCallback.error hides this image when loading fails.
     */
    val imageView: ImageView = view.findViewById(R.id.imageTitleMain)
    /**
     * The placeholder image that ImageCallback.error makes visible in place of imageView.
     */
    val backgroundImageView: ImageView = view.findViewById(R.id.imageviewPlaceHolder)
    val overlayView: View = view.findViewById(R.id.frameimagePlaceHolder)
    val titleView: TextView = view.findViewById(R.id.textViewContentTitle)
    val typeView: TextView = view.findViewById(R.id.buttonContentType)
    val mustReadView: TextView = view.findViewById(R.id.buttonMustread)
    val descriptionView: TextView = view.findViewById(R.id.textViewDescription)
    val publishDateView: TextView = view.findViewById(R.id.textViewDate)
    // Event rows: the date badge, and the date and time lines.
    val eventTagView: View = view.findViewById(R.id.dateLayout)
    val monthView: TextView = view.findViewById(R.id.monthMonth)
    val dayView: TextView = view.findViewById(R.id.monthDate)
    val eventTimeDateUi: View = view.findViewById(R.id.eventTimeDateUI)
    val topViewEventFromToDate: TextView = view.findViewById(R.id.eventFromToDate)
    private val eventTimeView: TextView = view.findViewById(R.id.eventFromToTime)

    /**
     * The event time line is private and reached only through this accessor.
     */
    fun dateRangeView(): TextView = eventTimeView
}
