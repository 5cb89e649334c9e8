package app.sitecontent

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import app.adapter.ClickHandler
import com.simpplr.cb.envestnet.R

/** A content filter row of ListingAdapter (site content): its label and the check shown when it is chosen. */
class ContentFilterViewHolder(val adapter: ListingAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val labelText: TextView = itemView.findViewById(R.id.labelText)

    @JvmField
    val checkIcon: ImageView = itemView.findViewById(R.id.checkIcon)

    init {
        // Applies the tapped filter to the site's content list.
        itemView.setOnClickListener(ClickHandler(28, adapter, this))
    }
}
