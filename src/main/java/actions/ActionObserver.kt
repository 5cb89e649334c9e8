package actions

import androidx.lifecycle.Observer
import feed.viewholder.TimelineAdapter
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import utils.SelectionState

/** Related content of the type-1 event screen: a loaded list replaces the rows its adapter shows. */
class ActionObserver(
    private val kind: Int,
    private val fragment: EventDetailFragment,
    private val loaded: SelectionState,
    private val adapter: TimelineAdapter
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val items = value as? List<*> ?: return
        val rows = fragment.viewModel.pendingMediaList
        rows.clear()
        rows.addAll(items)
        loaded.element = true
        adapter.notifyDataSetChanged()
    }
}
