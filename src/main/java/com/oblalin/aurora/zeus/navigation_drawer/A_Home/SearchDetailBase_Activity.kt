package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.oblalin.aurora.commons.interfaces.StatusBarColorChangeOnAppConfigEvent
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchFragment
import com.simpplr.cb.envestnet.R

/**
 * The type-2 search screen: the drawer shell holding the type-2 search results
 * ([SearchDetailFragment]) for the "searchString" extra, or, for the contentType "Search", the
 * search screen ([SearchFragment]). The drawer shell is the type-1 one until
 * the type-2 NavigationDrawerActivity is in the tree; the screen uses only what both offer
 * (fragment container, snackbar, drawer lock).
 */
class SearchDetailBase_Activity :
    com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity(),
    StatusBarColorChangeOnAppConfigEvent {

    @JvmField
    var searchFragment: SearchDetailFragment? = null

    /**
     * The signed-in user's picture at the end of the toolbar; the profile screen loads the
     * picture into it after the user changes it.
     */
    val headerProfileImage: ImageView by lazy {
        // 32 dp, the size of the toolbar's icons.
        val size = (32 * resources.displayMetrics.density).toInt()
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        findViewById<Toolbar?>(R.id.toolbar)?.addView(image, Toolbar.LayoutParams(size, size, Gravity.END))
        image
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val found = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // The home's search (contentType "Search") shows the search screen, whose search opens this screen's results.
        if (intent.getStringExtra("contentType") == "Search") {
            if (found == null) supportFragmentManager.beginTransaction().replace(R.id.fragment_container, SearchFragment()).commit()
            return
        }
        if (found is SearchDetailFragment) {
            searchFragment = found
            return
        }
        val fragment = SearchDetailFragment()
        val args = Bundle()
        // The fragment reads the term under "searchStrings" and throws when it is missing, so an
        // absent extra is passed as the empty term.
        args.putString("searchStrings", intent.getStringExtra("searchString") ?: "")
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
