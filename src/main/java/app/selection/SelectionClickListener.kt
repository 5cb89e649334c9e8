package app.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import com.oblalin.aurora.commons.model.people.PeopleItem

/**
 * Selects or unselects the tapped person of the type-1 recognition people picker (kind 2) through
 * the adapter, which keeps the selection in its view model.
 */
class SelectionClickListener(
    private val kind: Int,
    private val adapter: ListingAdapter,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.togglePeopleSelection(adapter.items?.getOrNull(position) as PeopleItem?, position)
    }
}
