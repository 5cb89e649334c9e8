package app.holder

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** The row at the end of a paged list that spins while the next page loads (item_progress_bar). */
class LoadMoreViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    @JvmField
    val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
}
