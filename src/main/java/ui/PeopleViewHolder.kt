/*
 * Holds the profile picture, title, designation and location views of one person row. Taps on the
 * row layout go to a ClickHandler built with code 17, the adapter and this holder.
 */
package ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R
import app.adapter.ClickHandler
import people.PeopleListAdapter

class PeopleViewHolder(adapter: PeopleListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val profilePic: ImageView = itemView.findViewById(R.id.peopleProfilePic)
    val titleView: TextView = itemView.findViewById(R.id.textViewPeopleTitle)
    val designationView: TextView = itemView.findViewById(R.id.peopleDesignation)
    val locationView: TextView = itemView.findViewById(R.id.peopleLocation)

    init {
        (itemView.findViewById<View>(R.id.peopleLayout) as LinearLayout).setOnClickListener(ClickHandler(17, adapter, this))
    }

    companion object {
        /**
         * This is the only view type this holder declares.
         */
        const val VIEW_TYPE_DEFAULT = 0
    }
}
