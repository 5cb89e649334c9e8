package sitecontent

import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import model.FilterItem

/** A tap on a tab of a site's content tab row; kind 0 opens the tab (its filter or content type). */
class TabClickCallback(private val fragment: ObvaFenContentFragment, private val kind: Int) :
    IRecyclerViewClickListener<FilterItem> {

    override fun onItemClick(item: FilterItem) {
        when (kind) {
            0 -> fragment.onItemClick(item)
            else -> throw IllegalArgumentException("No tab click callback $kind")
        }
    }
}
