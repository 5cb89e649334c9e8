/*
 * Sends a drawer click to the navigateListener of its NavigationDrawerAdapter owner, chosen by the
 * type code given at construction. Type 0 closes the drawer, while 1, 2 and every other value call
 * profileItemClicked, so only 0 behaves differently.
 */
package app.adapter

import android.view.View
import com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner

class DrawerClickListener(
    private val owner: NavigationDrawerAdapter,
    private val type: Int
) : View.OnClickListener {

    companion object {
        const val VALUE_CLOSE_DRAWER: Int = 0
        const val VALUE_USER_NAME: Int = 1
        const val VALUE_USER_DESIGNATION: Int = 2
    }

    override fun onClick(v: View) {
        when (type) {
            VALUE_CLOSE_DRAWER -> {
                (owner.navigateListener as NavigateListner).closeDrawer()
            }
            VALUE_USER_NAME -> {
                (owner.navigateListener as NavigateListner).profileItemClicked()
            }
            VALUE_USER_DESIGNATION -> {
                (owner.navigateListener as NavigateListner).profileItemClicked()
            }
            else -> {
                (owner.navigateListener as NavigateListner).profileItemClicked()
            }
        }
    }
}
