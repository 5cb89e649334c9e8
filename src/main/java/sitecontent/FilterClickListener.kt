package sitecontent

import android.view.View
import app.ui.ViewUtils
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment

/**
 * Clicks of the site content filter controls: 0 the drawer's search icon, 1 its clear-search
 * button, 2 its cancel text, 3 the screen's clear-filters button.
 */
class FilterClickListener(private val fragment: ObvaFenContentFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.editTextFilterSearch.isFocusableInTouchMode = true
                fragment.editTextFilterSearch.isFocusable = true
                fragment.editTextFilterSearch.requestFocus()
                ViewUtils.showView(fragment.filterCancelTextView)
                fragment.showSearchKeyboard()
            }
            1 -> fragment.clearSearchInput()
            2 -> fragment.hideKeyboard()
            else -> fragment.resetFilters()
        }
    }
}
