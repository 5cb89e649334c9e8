/*
 * Works both as a LiveData Observer and as a plain function; either way it replaces the list in
 * place and redraws.
 */
package observers

import androidx.lifecycle.Observer
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import feed.viewholder.TimelineAdapter
import utils.SelectionState

/** Related content of the type-2 page and event screens: a loaded list replaces the rows its adapter shows. */
class ActionsObserver(
    private val kind: Int,
    private val rows: ArrayList<Any?>,
    private val loaded: SelectionState,
    private val adapter: TimelineAdapter?
) : Observer<Any?>, (Any?) -> Unit {

    constructor(kind: Int, fragment: PageDetailFragment, loaded: SelectionState, adapter: TimelineAdapter?) :
        this(kind, fragment.viewModel.relatedContentList, loaded, adapter)

    constructor(kind: Int, fragment: EventDetailFragment, loaded: SelectionState, adapter: TimelineAdapter?) :
        this(kind, fragment.viewModel.relatedContentList, loaded, adapter)

    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        // Anything that is not a list is ignored, leaving the rows and the loaded flag as they
        // were.
        val items = value as? List<*> ?: return
        // The list is refilled in place, so the list that was passed in changes, such as the view
        // model's related content.
        rows.clear()
        rows.addAll(items)
        loaded.element = true
        adapter?.notifyDataSetChanged()
    }
}
