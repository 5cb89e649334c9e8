package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content

import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems

/** The site content list's callbacks. */
interface SiteContentAdapter {

    /** A "show all" tap on a slice of the site's contents. */
    interface OnShowAllClickListener {
        fun onShowAllClick(item: ListOfItems)
    }
}
