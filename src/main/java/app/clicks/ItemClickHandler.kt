package app.clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MultiTypeListAdapter
import app.people.model.PeopleListItem

/**
 * A tap on a filter value row ([kind] 9, a department): the value is chosen, or unchosen when it
 * was chosen, and its row is drawn again.
 */
class ItemClickHandler(
    private val kind: Int,
    private val callback: MultiTypeListAdapter?,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val adapter = callback ?: return
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val value = adapter.items?.getOrNull(position) as? PeopleListItem ?: return
        value.isSelected = !value.isSelected
        adapter.notifyItemChanged(position)
    }
}
