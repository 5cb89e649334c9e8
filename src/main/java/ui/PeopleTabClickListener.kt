package ui

import android.view.View
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment

/**
 * The type-1 people tab's buttons; [kind] selects the button:
 * 0 "Clear" on the filter strip, 1 clear of the search field, 2 cancel of the search,
 * 3 clear of the drawer's filter search, 4 cancel of the drawer's filter search, 5 drawer close.
 */
class PeopleTabClickListener(private val fragment: PeopleTabFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // Drops every selected filter and reloads the list.
            0 -> fragment.clearSearch()
            // Emptying the field reloads the unfiltered list through the text watcher.
            1 -> fragment.searchEditText.setText("")
            2 -> {
                fragment.resetSearchState()
                fragment.cancelButton.visibility = View.INVISIBLE
                fragment.clearSearchButton.visibility = View.GONE
            }
            3 -> {
                fragment.filterSearchEditText.setText("")
                fragment.clearFilterButton.visibility = View.GONE
                fragment.loadFilterResults(false)
            }
            4 -> {
                AppUtils.hideKeyboard(fragment.filterSearchEditText)
                fragment.resetSearchField()
                fragment.loadFilterResults(false)
            }
            5 -> (fragment.context as NavigationDrawerActivity?)?.closeDrawer()
        }
    }
}
