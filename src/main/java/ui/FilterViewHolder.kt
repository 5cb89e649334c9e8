package ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** A value row of a type-1 people filter drawer (AwardFilterCallback): its label and the check shown when it is chosen. */
class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val labelText: TextView = itemView.findViewById(R.id.labelText)
    val checkIcon: ImageView = itemView.findViewById(R.id.checkIcon)
}
