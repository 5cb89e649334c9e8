package app.hometiles

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.RecentWinnersAdapter
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SfListItemHomeContentBinding

/** The recognition tile of recent awards; the list adapter is made at the first bind. */
class HomeRecognitionRecentActivityViewHolder(
    val binding: SfListItemHomeContentBinding,
    val callback: IRecyclerViewClickListener<Any>
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context? = binding.root.context

    var adapter: RecentWinnersAdapter? = null
}
