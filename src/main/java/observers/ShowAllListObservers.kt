package observers

import com.oblalin.aurora.zeus.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment
import com.oblalin.aurora.zeus.show_all.fragment.SiteCategoryFragment

/** The type-2 page categories: [kind] 0 the rows (into the adapter), 1 whether a load runs (the refresh spinner). */
class PageCategoryObserver(private val fragment: PageCategoryShowAllFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> fragment.adapter?.setItems(value as List<*>?)
            else -> if (value != true) fragment.binding.siteCardSwipeContainer.isRefreshing = false
        }
        return null
    }
}

/** The type-2 pages of a category: [kind] 0 the rows (into the adapter), 1 whether a load runs (the refresh spinner). */
class PageListingObserver(private val fragment: PageListingFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> fragment.adapter?.setItems(value as List<*>?)
            else -> if (value != true) fragment.binding.siteCardSwipeContainer.isRefreshing = false
        }
        return null
    }
}

/** The type-2 sites of a tile: [kind] 0 the rows (into the adapter), 1 whether a load runs (the refresh spinner). */
class SiteCategoryObserver(private val fragment: SiteCategoryFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> fragment.adapter?.setItems(value as List<*>?)
            else -> if (value != true) fragment.binding.siteCardSwipeContainer.isRefreshing = false
        }
        return null
    }
}
