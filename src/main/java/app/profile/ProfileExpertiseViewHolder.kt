package app.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import response.ExpertiseTopic
import com.simpplr.cb.envestnet.R

/** An expertise row of ListingAdapter (profile expertise): the topic, its endorsement count and the like icon. */
class ProfileExpertiseViewHolder(val adapter: ListingAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val topicText: TextView? = itemView.findViewById(R.id.topicText)

    @JvmField
    val countText: TextView? = itemView.findViewById(R.id.countText)

    @JvmField
    val likeIcon: ImageView? = itemView.findViewById(R.id.likeIcon)

    init {
        // A tap on the like icon endorses the row's expertise, or takes the endorsement back; the
        // row shows the new state at once and ProfileExpertiseFragment tells the back end.
        likeIcon?.setOnClickListener {
            val topic = adapter.items?.getOrNull(bindingAdapterPosition) as? ExpertiseTopic ?: return@setOnClickListener
            val endorse = topic.isEndorsed != true
            topic.isEndorsed = endorse
            topic.count = (topic.count ?: 0) + if (endorse) 1 else -1
            adapter.notifyItemChanged(bindingAdapterPosition)
            (adapter.owner as ProfileExpertiseFragment).updateEndorsement(topic.topic.id, endorse)
        }
    }
}
