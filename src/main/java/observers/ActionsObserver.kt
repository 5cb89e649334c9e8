package observers

import androidx.lifecycle.Observer
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import feed.viewholder.TimelineAdapter
import utils.SelectionState

/** Related content of the type-2 page screen: a loaded list replaces the rows its adapter shows. */
class ActionsObserver(
    private val kind: Int,
    private val fragment: PageDetailFragment,
    private val loaded: SelectionState,
    private val adapter: TimelineAdapter
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val items = value as? List<*> ?: return
        val rows = fragment.viewModel.relatedContentList
        rows.clear()
        rows.addAll(items)
        loaded.element = true
        adapter.notifyDataSetChanged()
    }
}
