package listeners

import android.view.View
import app.adapter.NavigationDrawerAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter.NavigateListner

/**
 * Tap on a type-1 drawer menu row named [name]: the drawer host opens the screen of the row's
 * icon id, as the type-2 rows do.
 */
class NamedItemClickListener(
    val name: String,
    private val adapter: NavigationDrawerAdapter,
    private val iconResId: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        (adapter.navigateListener as NavigateListner).selectItem(iconResId)
    }
}
