package uq

import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment

/**
 * Endless scrolling of a type-2 list ([kind] 9, the campaigns): near the end, the next page loads
 * when the screen allows it.
 */
class EndlessScrollListener(
    private val target: Any,
    layoutManager: LinearLayoutManager,
    private val kind: Int
) : com.oblalin.aurora.zeus.utils.EndlessScrollListener(layoutManager) {

    override fun onLoadMore(totalItemsCount: Int, view: androidx.recyclerview.widget.RecyclerView?) {
        when (kind) {
            9 -> {
                val fragment = target as SocialCampaignFragment
                if (fragment.isLoading && !fragment.isFirstPage) fragment.loadCampaigns()
            }
        }
    }
}
