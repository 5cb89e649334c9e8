package app.userselection

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** Filter chip of the type-1 user selection list; binding is the chip's text button. */
class UserFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: TextView = view.findViewById(R.id.filterButtonView)
}
