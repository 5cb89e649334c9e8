package app.feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/**
 * The site row at the top of a site feed (layout/sf_latest_tag_layout): favourite toggle,
 * membership buttons and the tag row.
 */
class LatestTagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tagRow: View = view.findViewById(R.id.tagRow)
    val favouriteButton: View = view.findViewById(R.id.favouriteButton)
    val favouriteView: View = view.findViewById(R.id.favouriteView)
    val primaryButton: TextView = view.findViewById(R.id.primaryButton)
    val secondaryButton: TextView = view.findViewById(R.id.secondaryButton)
}
