package app.zeussearchothers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MultiTypeListAdapter
import com.simpplr.cb.envestnet.R

/** Type-2 search row of a file or other result: its title, the recent-search row and the separator. */
class ZeusSearchOthersViewHolder(val adapter: MultiTypeListAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding: TextView = view.findViewById(R.id.textViewContentTitle)
    val itemRow: View = view.findViewById(R.id.recentsearchlayout)
    val separator: View = view.findViewById(R.id.separator)
}
