package app.hometiles

import androidx.recyclerview.widget.RecyclerView
import app.latestcontent.LatestContentAdapter
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SfListItemHomeContentBinding

/** The home tile of the latest content; the list adapter is made at the first bind. */
class LatestViewHolder(
    val binding: SfListItemHomeContentBinding,
    val callback: IRecyclerViewClickListener<Any>
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: LatestContentAdapter? = null
}
