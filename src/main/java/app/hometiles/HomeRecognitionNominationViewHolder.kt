package app.hometiles

import androidx.recyclerview.widget.RecyclerView
import app.callbacks.NominationsAdapter
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SfListItemHomeContentBinding

/** The recognition tile of people to nominate; the list adapter is made at the first bind. */
class HomeRecognitionNominationViewHolder(
    val binding: SfListItemHomeContentBinding,
    val callback: IRecyclerViewClickListener<Any>
) : RecyclerView.ViewHolder(binding.root) {

    var adapter: NominationsAdapter? = null
}
