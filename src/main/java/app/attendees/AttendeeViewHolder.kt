package app.attendees

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import app.adapter.ClickHandler
import com.simpplr.cb.envestnet.R

/** A person row of ListingAdapter (event attendees and organizers): picture, name, location and title. */
class AttendeeViewHolder(val adapter: ListingAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val profileImage: ImageView = itemView.findViewById(R.id.profileImage)

    @JvmField
    val nameText: TextView = itemView.findViewById(R.id.nameText)

    @JvmField
    val locationText: TextView = itemView.findViewById(R.id.locationText)

    @JvmField
    val titleText: TextView = itemView.findViewById(R.id.titleText)

    init {
        // Opens the tapped attendee's profile.
        itemView.setOnClickListener(ClickHandler(5, adapter, this))
    }
}
