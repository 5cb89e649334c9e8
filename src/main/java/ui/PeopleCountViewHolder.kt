/*
 * Holds the single text view in which a people list row shows its people count.
 */
package ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

class PeopleCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val peopleCountView: TextView = itemView.findViewById(R.id.textViewPeopleCount)
}
