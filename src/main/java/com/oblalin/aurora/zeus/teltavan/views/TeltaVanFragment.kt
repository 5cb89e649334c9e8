package com.oblalin.aurora.zeus.teltavan.views

import android.os.Bundle
import android.view.View
import com.oblalin.aurora.commons.model.SiteDetails
import com.oblalin.aurora.sfcore.home.model.site.SiteItem
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment as SfTeltaVanFragment

/** Type-2 site listing: the type-1 listing (same arguments) in the type-2 shell. */
class TeltaVanFragment() : SfTeltaVanFragment() {

    /** Sites a search already found: shown as they are instead of being loaded. */
    private var foundSites: List<SiteDetails>? = null
    private var foundOffset = 0

    /** The global search's sites tab: [sites] found, [offset] where the search stopped. */
    constructor(sites: List<SiteDetails>?, offset: Int) : this() {
        foundSites = sites
        foundOffset = offset
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sites = foundSites
        // The listing's own first load is held back while the found sites are shown.
        if (sites != null) viewModel.isLoading = true
        super.onViewCreated(view, savedInstanceState)
        if (sites != null) {
            viewModel.isLoading = false
            binding?.swipeRefresh?.isRefreshing = false
            viewModel.showItems(sites.map { SiteItem(siteId = it.siteId, name = it.name) })
            viewModel.nextPageToken = if (foundOffset > 0) foundOffset else -1
        }
    }

    companion object {
        /** Loads the sites from the start ([refresh]) or the next page; [showLoader] shows the pull indicator. */
        @JvmStatic
        fun loadSites(fragment: TeltaVanFragment, showLoader: Boolean, refresh: Boolean) {
            fragment.binding?.swipeRefresh?.isRefreshing = showLoader
            fragment.viewModel.loadSites(refresh)
        }
    }
}
