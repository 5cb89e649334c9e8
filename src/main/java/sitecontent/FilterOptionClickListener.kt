package sitecontent

import android.view.View
import androidx.core.view.GravityCompat
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import model.FilterItem

/**
 * A tap on an option in the site content filter drawer (type 2): the option becomes the chosen
 * one of its filter, the filter is kept in activeFilters under the key loadContent reads, and
 * the content type's filtered list is loaded from the start. A default option (Anytime, All
 * types) drops its filter.
 */
class FilterOptionClickListener(private val fragment: ObvaFenContentFragment, private val option: FilterItem) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (!fragment.isAdded) return
        val options = fragment.filterItems
        options.forEach { it?.setSelected(it.id == option.id) }
        fragment.filterAdapter?.updateFilters(null, options)
        val key = when (option.getTabType()) {
            "Published" -> "publishStartDateSpan"
            "Event date" -> "filter"
            "Page type" -> "contentSubType"
            "Author" -> "authoredBy"
            "Page category" -> "category"
            else -> return
        }
        val isDefault = option.getName() == "Anytime" || option.getName() == "All types"
        if (isDefault) fragment.activeFilters.remove(key) else fragment.activeFilters[key] = option.id ?: option.getName()
        ObvaFenContentFragment.contentType = when (fragment.selectedTabType) {
            "Events" -> "eventFilter"
            "Albums" -> "albumFilter"
            else -> "pageFilter"
        }
        fragment.siteContentViewModel.nextPageIndex = -1
        fragment.navigationDrawerActivity.drawerLayout?.closeDrawer(GravityCompat.END)
        fragment.loadContent(fetchMore = true, activeFilters = fragment.activeFilters)
        fragment.updateClearButton()
    }
}
