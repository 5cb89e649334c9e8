package app.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import com.simpplr.cb.envestnet.R

/** An expertise row of ListingAdapter (profile expertise): the topic, its endorsement count and the like icon. */
class ProfileExpertiseViewHolder(val adapter: ListingAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val topicText: TextView? = itemView.findViewById(R.id.topicText)

    @JvmField
    val countText: TextView? = itemView.findViewById(R.id.countText)

    @JvmField
    val likeIcon: ImageView? = itemView.findViewById(R.id.likeIcon)
}
