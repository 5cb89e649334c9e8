package peopletab

import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment

/**
 * Loads the first page of the type-2 people directory at once, for the search text and the
 * filters in force (kind 1: the search field took focus with no filter chosen).
 */
class PeopleDataLoader(private val fragment: PeopleTabFragment, private val kind: Int) {

    fun execute() {
        if (!fragment.isAdded) return
        when (kind) {
            1 -> {
                fragment.clearPeopleList()
                fragment.pageToken = "0"
                fragment.isRefreshing = true
                fragment.peopleScrollListener?.reset()
                fragment.peopleViewModel.fetchPeople(
                    true, fragment.appliedFilters, fragment.pageToken,
                    fragment.searchEditTextPeopleTab.text.toString(), fragment.pageSize
                )
            }
            else -> throw IllegalArgumentException("No people loader $kind")
        }
    }
}
