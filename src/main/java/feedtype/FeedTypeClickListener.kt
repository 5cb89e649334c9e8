package feedtype

import android.view.View
import app.listeners.DraleLorAdapter
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A tap on a feed-type row selects that row alone and hands it to the adapter's listener. */
class FeedTypeClickListener(
    private val adapter: DraleLorAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        for ((index, entry) in adapter.items.withIndex()) {
            (entry as FeedType).isSelected = index == position
        }
        val item = adapter.items[position] as FeedType
        // A row tap keeps the chosen site; only the site name asks for another.
        item.setOpenSiteFlow(false)
        adapter.notifyDataSetChanged()
        (adapter.callback as IRecyclerViewClickListener<FeedType>).onItemClick(item)
    }
}
