package sfdrawer

import android.view.View
import app.adapter.NavigationDrawerAdapter
import app.controllers.WebViewFactoryAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter.NavigateListner

/**
 * Taps in the type-1 drawer: 0 the profile area closes the drawer, 1 to 3 (company name, user
 * name, action icon) open the profile, 4 the SharePoint switch asks to connect or disconnect.
 */
class SfDrawerClickListener(
    private val owner: NavigationDrawerAdapter,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = owner.navigateListener as NavigateListner
        when (type) {
            0 -> listener.closeDrawer()
            4 -> listener.sharePoint(WebViewFactoryAdapter.getCompatInstance().isConnectedSharePointAccount)
            else -> listener.profileItemClicked()
        }
    }
}
