package app.peopletab

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** People filter chip of the type-1 people tab; binding is the chip's text button. */
class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: TextView = view.findViewById(R.id.filterButtonView)
}
