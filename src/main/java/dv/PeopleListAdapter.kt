package dv

import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment
import io.reactivex.functions.Consumer

/**
 * The app events the type-2 campaign list follows: [kind] 0 a campaign changed (deleted, expired,
 * edited), 1 a campaign was shared. Either way the list loads again from the first page.
 */
class PeopleListAdapter(private val fragment: SocialCampaignFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(event: Any) {
        if (!fragment.isAdded || fragment.campaigns == null) return
        fragment.isRefreshing = true
        fragment.isFirstPage = true
        fragment.currentPage = 0
        fragment.loadCampaigns()
    }
}
