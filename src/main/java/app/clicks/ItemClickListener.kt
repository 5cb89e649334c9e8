package app.clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import com.oblalin.aurora.commons.model.people.PeopleItem
import people.search.PeopleViewModel

/**
 * Selects or unselects the tapped person of the type-2 recognition people picker (kind 10): the
 * selection is the view model's cache, keyed by peopleId.
 */
class ItemClickListener(
    private val kind: Int,
    private val adapter: ListingAdapter,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.items?.getOrNull(position) as PeopleItem? ?: return
        val peopleId = item.peopleId ?: return
        val selected = (adapter.owner as PeopleViewModel).cache
        if (selected.containsKey(peopleId)) selected.remove(peopleId) else selected[peopleId] = item
        adapter.notifyItemChanged(position)
    }
}
