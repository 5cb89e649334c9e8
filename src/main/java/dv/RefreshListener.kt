package dv

import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment

/** Pull to refresh of the type-2 campaign list: it loads again from the first page. */
class RefreshListener(private val fragment: SocialCampaignFragment) :
    com.oblalin.aurora.commons.views.PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.isRefreshing = true
        fragment.isFirstPage = true
        fragment.currentPage = 0
        fragment.loadCampaigns()
    }

    /** How far the list is pulled does not matter here. */
    override fun onRefreshDistance(distance: Int, rate: Float) {}
}
