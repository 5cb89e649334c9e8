package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.oblalin.aurora.application.App
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership.SiteMembershipRequestActivity
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment
import com.simpplr.cb.envestnet.R

/**
 * Site screen. contentType "SiteDetail" shows the site's dashboard, "SiteApprovReject" a membership
 * request for the site's managers to approve or reject; any other ("SiteRequest") first
 * loads the site through SiteRequestFragment, which then opens this screen again as "SiteDetail".
 * The intent's extras are the fragment's arguments.
 */
open class SiteDetailBase_Activity : NavigationDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headerTextView?.text = intent.getStringExtra("title") ?: ""
        showBackArrow()
        if (savedInstanceState == null) {
            val fragment: Fragment
            val tag: String
            if (intent.getStringExtra("contentType") == "SiteDetail") {
                // Type 2 has its own dashboard.
                fragment = if (App.getAppType() == 2) com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.ObvaFenBaseFragment()
                    else ObvaFenBaseFragment()
                tag = ObvaFenBaseFragment.TAG
            } else if (intent.getStringExtra("contentType") == "SiteApprovReject") {
                // A push's request to join a private site: the request and who asked, under the push's names.
                fragment = membershipRequestScreen()
                tag = "SiteMembershipRequestActivity"
                intent.putExtra("privateSiteRequestId", intent.getStringExtra("privatesiterequestid"))
                    .putExtra("peopleId", intent.getStringExtra("userid"))
            } else {
                fragment = SiteRequestFragment()
                tag = "SiteRequestFragment"
            }
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .commit()
        }
    }

    /** The screen of a request to join the site (type 2 has its own). */
    open fun membershipRequestScreen(): Fragment = SiteMembershipRequestActivity()
}
