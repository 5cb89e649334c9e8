package drawer

import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity

/**
 * Mode 0 watches "joined a site", mode 1 "left a site". Either changes the user's sites, so the
 * home screen drops its kept sites tab and reloads what is showing.
 */
class SiteMembershipObserver(val activity: NavigationDrawerActivity, val mode: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value != true) return
        if (activity is Home_BaseActivity) {
            activity.siteGridFragment = null
            activity.refreshScreen()
        }
    }
}
