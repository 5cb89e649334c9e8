/*
 * Looks up the views of one timeline card once, so binding code and ImageCallback can reach them
 * as fields.
 */
package timeline

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** One content card of a grouped timeline row (feed_adapter_timeline_grouped_item). */
class TimelineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mainLayout: LinearLayout = view.findViewById(R.id.lmainLayout)
    /**
     * ImageCallback shows this frame and its placeholder image when the title picture fails to
     * load, and hides the frame once a page picture loads.
     */
    val imagePlaceholderFrame: FrameLayout = view.findViewById(R.id.frameimagePlaceHolder)
    val placeholderImage: ImageView = view.findViewById(R.id.imageviewPlaceHolder)
    val titleImage: ImageView = view.findViewById(R.id.imageTitleMain)
    val dateLayout: LinearLayout = view.findViewById(R.id.dateLayout)
    val dateText: TextView = view.findViewById(R.id.monthDate)
    val monthText: TextView = view.findViewById(R.id.monthMonth)
    val contentTypeButton: TextView = view.findViewById(R.id.buttonContentType)
    val contentTitle: TextView = view.findViewById(R.id.textViewContentTitle)
    val dateLabel: TextView = view.findViewById(R.id.textViewDate)
}
