package app.zeuscontent

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import com.simpplr.cb.envestnet.R

/** A content filter row of ListingAdapter (type-2 site content): its label and the check shown when it is chosen. */
class ZeusContentFilterViewHolder(val adapter: ListingAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val labelText: TextView = itemView.findViewById(R.id.labelText)

    @JvmField
    val checkIcon: ImageView = itemView.findViewById(R.id.checkIcon)
}
