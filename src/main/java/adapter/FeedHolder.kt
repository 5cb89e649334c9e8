package adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A feed card's holder: its title, subtitle and author lines, which a_2 kind 27 fits together. */
class FeedHolder(
    itemView: View,
    val titleView: TextView,
    val subtitleView: TextView,
    val authorView: TextView
) : RecyclerView.ViewHolder(itemView)
