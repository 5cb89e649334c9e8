package app.hometiles

import androidx.recyclerview.widget.RecyclerView
import app.contentlist.ContentListAdapter
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.squareup.picasso.Picasso
import databinding.SfListItemHomeContentBinding

/** The upcoming events home tile; the list adapter is made at the first bind. */
class UpcomingEventsViewHolder(
    val picasso: Picasso,
    val binding: SfListItemHomeContentBinding,
    val callback: IRecyclerViewClickListener<Any>
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: ContentListAdapter? = null
}
