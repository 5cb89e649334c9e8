package app.zeuspeopletab

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** People filter chip of the type-2 people tab; binding is the chip's text button. */
class ZeusFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: TextView = view.findViewById(R.id.filterButtonView)
}
