package com.oblalin.aurora.commons.model.recognition_hub

import app.context.BaseApplication
import com.simpplr.cb.envestnet.R

/** A place a recognition can be posted to: the home feed, or a site feed with its site. */
data class FeedType(
    var isSelected: Boolean,
    val feedType: String,
    val siteId: String? = null,
    val siteName: String? = null
) {
    // Set when a tap on the site name asks to choose the site again.
    private var openSite = false

    fun setOpenSiteFlow(open: Boolean) {
        openSite = open
    }

    fun isOpenSiteFlow(): Boolean = openSite

    fun isHomeFeed(): Boolean = feedType == BaseApplication.instance.getString(R.string.home_feed)
}
