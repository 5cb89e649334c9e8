/*
 * Holds the views of one content row for a RecyclerView. Each view is looked up once by id in
 * init, so binding code reads fields instead of searching the view tree again. Every field is
 * nullable because findViewById returns null when the inflated layout has no view with that id.
 */
package feed.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/**
 * Takes the inflated row view. No data is bound here; only the references are stored.
 */
class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The only var field, so it can be reassigned after construction, unlike the others.
     */
    var contentTitle: TextView?
    val monthText: TextView?
    val dateText: TextView?
    val titleImage: ImageView?
    val placeholderImage: ImageView?
    val imagePlaceholderFrame: FrameLayout?
    val contentTypeButton: TextView?
    val dateLabel: TextView?
    val dateLayout: LinearLayout?
    val mainLayout: RelativeLayout?

    init {
        val layout = view.findViewById<LinearLayout>(R.id.contentDetailsLayout)
        val layout1 = view.findViewById<FrameLayout>(R.id.frameimageTitleMain)
        val view1 = view.findViewById<TextView>(R.id.textViewTitle)
        contentTitle = view.findViewById<TextView>(R.id.textViewContentTitle)
        contentTitle = view.findViewById<TextView>(R.id.textViewContentTitle)
        monthText = view.findViewById(R.id.monthMonth)
        dateText = view.findViewById(R.id.monthDate)
        titleImage = view.findViewById(R.id.imageTitleMain)
        placeholderImage = view.findViewById(R.id.imageviewPlaceHolder)
        imagePlaceholderFrame = view.findViewById(R.id.frameimagePlaceHolder)
        contentTypeButton = view.findViewById(R.id.buttonContentType)
        dateLabel = view.findViewById(R.id.textViewDate)
        dateLayout = view.findViewById(R.id.dateLayout)
        mainLayout = view.findViewById(R.id.lmainLayout)
    }
}
