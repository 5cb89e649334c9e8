/*
 * Pull-to-refresh of the profile screen: online it asks the profile view model to load the profile
 * again, offline it stops the spinner and shows a toast.
 */
package refreshing

import android.widget.Toast
import app.ui.AppUtils
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R

/** Pull-to-refresh of a type-2 screen; 16 loads the profile again (offline, the spinner stops and says so). */
class ProfileRefreshListener(private val fragment: ProfileFragmentNew, private val kind: Int) :
    PullRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            16 -> {
                if (AppUtils.isNetworkAvailable()) {
                    fragment.profileViewModel?.loadProfile(fragment.profileId)
                } else {
                    // Nothing will end this refresh, so the spinner is stopped here; a collected
                    // root view or a missing layout skips this.
                    fragment.rootView?.get()?.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout)
                        ?.isRefreshing = false
                    Toast.makeText(fragment.context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
                }
            }
            else -> throw IllegalArgumentException("No refresh listener $kind")
        }
    }

    /**
     * The pull distance is not used.
     */
    override fun onRefreshDistance(distance: Int, rate: Float) {}
}
