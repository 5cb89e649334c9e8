package app.zeusprofile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import com.simpplr.cb.envestnet.R

/** An expertise row of ListingAdapter (type-2 profile expertise): the topic, its endorsement count and the like icon. */
class ZeusProfileExpertiseViewHolder(val adapter: ListingAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val topicText: TextView? = itemView.findViewById(R.id.topicText)

    @JvmField
    val countText: TextView? = itemView.findViewById(R.id.countText)

    @JvmField
    val likeIcon: ImageView? = itemView.findViewById(R.id.likeIcon)
}
