package app.hometiles

import androidx.recyclerview.widget.RecyclerView
import app.latestcontent.LatestContentAdapter
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SfListItemHomeContentBinding

/** A configured content tile of the home screen; the list adapter is made at the first bind. */
class TilesContentViewHolder(
    val binding: SfListItemHomeContentBinding,
    val callback: IRecyclerViewClickListener<Any>
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: LatestContentAdapter? = null
}
