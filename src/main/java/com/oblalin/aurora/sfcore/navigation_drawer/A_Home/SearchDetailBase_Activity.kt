/*
 * Places a search-results fragment in the drawer's container, using the one the fragment manager
 * restored when the activity is recreated, and passes alert changes on to the drawer's snackbar.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.os.Bundle
import com.oblalin.aurora.commons.interfaces.StatusBarColorChangeOnAppConfigEvent
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment
import com.simpplr.cb.envestnet.R

/**
 * The type-1 search screen: the drawer shell holding the search results ([SearchDetailFragment])
 * for the "searchString" extra.
 */
class SearchDetailBase_Activity : NavigationDrawerActivity(), StatusBarColorChangeOnAppConfigEvent {

    @JvmField
    var searchFragment: SearchDetailFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // and setup stops; replacing it would throw away its state.
        val found = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (found is SearchDetailFragment) {
            searchFragment = found
            return
        }
        val fragment = SearchDetailFragment()
        val args = Bundle()
        // The intent's "searchString" extra is passed on under the key "searchStrings"; a missing
        // extra is stored as null.
        args.putString("searchStrings", intent.getStringExtra("searchString"))
        args.putBoolean("comingFromLink", intent.getBooleanExtra("comingFromLink", false))
        fragment.arguments = args
        searchFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /** An alert change: the snackbar shows the alerts to read. */
    fun showStatus() {
        updateSnackbar()
    }

    fun hideStatus() {
        hideSnackbar()
    }
}
