package app.site.about

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.awards.ui.ClickDispatcher
import com.simpplr.cb.envestnet.R
import people.PeopleListAdapter

/**
 * Row for one person in PeopleListAdapter's plain mode (layout people_adapter): the type-2 people tab.
 */
class PeopleItemHolder(itemAdapter: PeopleListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    val profileImage: ImageView = itemView.findViewById(R.id.peopleProfilePic)

    @JvmField
    val nameText: TextView = itemView.findViewById(R.id.textViewPeopleTitle)

    @JvmField
    val designationText: TextView = itemView.findViewById(R.id.peopleDesignation)

    @JvmField
    val tagText: TextView = itemView.findViewById(R.id.textViewPeopleTag)

    @JvmField
    val locationText: TextView = itemView.findViewById(R.id.peopleLocation)

    @JvmField
    val divider: View = itemView.findViewById(R.id.lastline)

    init {
        // The favourite controls stay hidden in this list, as in the other people rows.
        itemView.findViewById<RelativeLayout>(R.id.rLayoutFavorite).visibility = View.GONE
        // A tap on the card opens the person (ClickDispatcher's people tab kind: any past 28).
        itemView.findViewById<View>(R.id.peopleLayout).setOnClickListener(ClickDispatcher(29, itemAdapter, this))
    }
}
