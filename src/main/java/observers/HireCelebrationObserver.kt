package observers

import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.zeus.show_all.fragment.HireAndCelebrationFragment

/** The type-2 hires and celebrations: [kind] 0 the people (into the adapter), 1 a first page arrived (paging starts over). */
class HireCelebrationObserver(private val fragment: HireAndCelebrationFragment, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                fragment.adapter?.setItems(value as List<PeopleListItemEntity>?)
                fragment.binding?.celebrationSwipeContainer?.isRefreshing = false
            }
            else -> if (value == true) fragment.scrollListener?.resetState()
        }
        return null
    }
}
