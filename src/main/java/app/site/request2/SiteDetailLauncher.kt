/*
 * Opens the site detail screen for a site chosen in SiteRequestFragment, using the fragment's
 * arguments and the site's serialized JSON. It then finishes the hosting activity when that
 * activity is one of the two detail screens. requireArguments and requireContext throw if the
 * fragment has no arguments or is detached.
 */
package app.site.request2

import android.content.Intent
import logging.Logger
import app.site.model.SiteDetails2
import app.util4.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment

class SiteDetailLauncher(
    private val fragment: SiteRequestFragment,
    private val site: SiteDetails2,
    private val siteJson: String
) {

    fun launch() {
        val comingFromLink = fragment.requireArguments().getBoolean("comingFromLink")
        // Example: comingFromLink true with a valid siteLinkName gives that name. comingFromLink
        // false, or an invalid name, falls back to site.landingPage.
        val linkName = if (comingFromLink && AppUtils.isValidString(fragment.requireArguments().getString("siteLinkName"))) {
            fragment.requireArguments().getString("siteLinkName")
        } else {
            site.landingPage
        }

        val intent = Intent(fragment.requireContext(), SiteDetailBase_Activity::class.java)
            .putExtra("contentType", "SiteDetail")
            .putExtra("siteId", site.siteId)
            .putExtra("myjsons", siteJson)
            .putExtra("title", site.title)
            .putExtra("landTo", fragment.requireArguments().getString("landTo"))
            .putExtra("site_source", fragment.requireArguments().getString("site_source", ""))
            .putExtra("comingFromLink", fragment.requireArguments().getBoolean("comingFromLink"))
            .putExtra("siteLinkName", linkName)

        // The new screen is started from the still-live context before the host is finished.
        fragment.startActivity(intent)

        // Close the hosting detail screen so the new site detail replaces it
        try {
            // Matching is by substring of the runtime class name, so any class whose name contains
            // that text matches. A failing cast is caught below.
            if (fragment.requireContext() != null &&
                fragment.requireContext().javaClass.name.contains("SiteDetailBase_Activity")) {
                (fragment.requireContext() as SiteDetailBase_Activity).finish()
            } else if (fragment.requireContext() != null &&
                fragment.requireContext().javaClass.name.contains("SearchDetailBase_Activity")) {
                (fragment.requireContext() as SearchDetailBase_Activity).finish()
            }
        } catch (e: Exception) {
            // Errors are printed and logged but not rethrown, so the new screen stays started even
            // if finishing the host fails.
            e.printStackTrace()
            Logger.logException(e)
        }
    }
}
