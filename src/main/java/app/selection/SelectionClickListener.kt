package app.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import app.people.PeopleViewModel
import com.oblalin.aurora.commons.model.people.PeopleItem

/**
 * Selects or unselects the tapped person of the type-1 recognition people picker (kind 2): the
 * selection is the view model's filterMap, keyed by peopleId.
 */
class SelectionClickListener(
    private val kind: Int,
    private val adapter: ListingAdapter,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.items?.getOrNull(position) as PeopleItem? ?: return
        val peopleId = item.peopleId ?: return
        val selected = (adapter.owner as PeopleViewModel).filterMap
        if (selected.containsKey(peopleId)) selected.remove(peopleId) else selected[peopleId] = item
        adapter.notifyItemChanged(position)
    }
}
