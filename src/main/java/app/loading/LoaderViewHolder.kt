package app.loading

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** Loading row at the end of a list (layout/sf_item_progress_bar). */
class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
}
