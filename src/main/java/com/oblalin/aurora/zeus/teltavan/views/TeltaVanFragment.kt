package com.oblalin.aurora.zeus.teltavan.views

import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment as SfTeltaVanFragment

/** Type-2 site listing: the type-1 listing (same arguments) in the type-2 shell. */
class TeltaVanFragment : SfTeltaVanFragment() {

    companion object {
        /** Loads the sites from the start ([refresh]) or the next page; [showLoader] shows the pull indicator. */
        @JvmStatic
        fun loadSites(fragment: TeltaVanFragment, showLoader: Boolean, refresh: Boolean) {
            fragment.binding?.swipeRefresh?.isRefreshing = showLoader
            fragment.viewModel.loadSites(refresh)
        }
    }
}
