/*
 * Routes the about tab's clicks by kind. The star toggles the favourite through ContentActions,
 * the people counts open SiteAboutMemberFragment with the site's cached lists, and the category
 * opens TeltaVanFragment for that category. Each branch reads its data from the fragment at click
 * time, so a click before the site details arrive either does nothing or opens an empty list.
 */
package app.site.about

import android.os.Bundle
import android.view.View
import app.api.ContentActions
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoAbout.SiteAboutMemberFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout.RenreVoAboutFragment
import java.util.WeakHashMap

/**
 * Clicks of the about tab of [fragment]: 0 the header's favourite star, 1 and 3 the followers,
 * 4 the members; 2 the category, which lists the category's sites (as the home's category tiles do).
 */
class SiteAboutClickListener(
    val fragment: RenreVoAboutFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Without a site id, no kind does anything.
        val siteId = fragment.siteId ?: return
        when (kind) {
            0 -> {
                // The star's tag holds the current state; the bus update redraws it.
                val favourite = fragment.ivFollow?.tag != "enabled"
                val params = WeakHashMap<String, Any>()
                params["action"] = if (favourite) "favorite" else "unfavorite"
                ContentActions.getInstance().favoriteSite(params, favourite, siteId)
            }
            1, 3 -> openPeople("followers", fragment.siteDetails?.followerList, siteId)
            4 -> openPeople("members", fragment.siteDetails?.memberList, siteId)
            2 -> {
                val category = fragment.siteDetails?.category ?: return
                val activity = fragment.activity as? NavigationDrawerActivity ?: return
                val sites = com.oblalin.aurora.zeus.teltavan.views.TeltaVanFragment()
                sites.arguments = Bundle().apply {
                    putString("categoryId", category.id)
                    putString("categoryName", category.name)
                    putInt("listType", 5)
                }
                activity.addFragment(sites, "TeltaVanFragment")
            }
        }
    }

    private fun openPeople(type: String, people: List<Any>?, siteId: String) {
        // A detached fragment, or a host of another activity type, drops the click; a null list
        // opens as an empty one.
        val activity = fragment.activity as? NavigationDrawerActivity ?: return
        activity.addFragment(
            SiteAboutMemberFragment.newInstance(type, people ?: ArrayList<Any>(), null, siteId),
            "SiteAboutMemberFragment"
        )
    }
}
