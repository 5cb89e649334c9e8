package app.social.campaign

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import events.SubjectHolderSave
import feed.event.CampaignUpdateEvent
import io.reactivex.functions.Consumer
import sharing.FetchResponse

/**
 * Campaign events for the list of [fragment]. kind 0: a campaign was expired or deleted, so its
 * row goes; kind 1: a campaign was shared, so its row shows the networks it was shared on.
 */
class ShareEventListener(val fragment: SocialCampaignFragment, val kind: Int) : Consumer<Any> {

    override fun accept(event: Any) {
        val campaigns = fragment.campaigns ?: return
        when (kind) {
            0 -> {
                // The expire or delete's end, as ContentActions publishes it: saved, with the campaign id as message.
                val campaignId = when {
                    event is CampaignUpdateEvent && event.success -> event.campaignId
                    event is SubjectHolderSave && !event.isLoading && event.isSaved -> event.message
                    else -> return
                }
                val index = fragment.findCampaignIndex(campaignId)
                if (index == -1) return
                campaigns.removeAt(index)
                fragment.campaignAdapter?.notifyItemRemoved(index)
                if (campaigns.isEmpty()) {
                    fragment.noDataLayout?.visibility = View.VISIBLE
                    fragment.noResultsTitleText?.visibility = View.VISIBLE
                }
            }
            else -> {
                if (event !is FetchResponse) return
                val index = fragment.findCampaignIndex(event.campaignId)
                if (index == -1) return
                val networks = campaigns[index].networks ?: return
                if (event.sharedToFacebook) networks.facebook?.hasShared = true
                if (event.sharedToTwitter) networks.twitter?.hasShared = true
                if (event.sharedToLinkedin) networks.linkedin?.hasShared = true
                fragment.campaignAdapter?.notifyItemChanged(index)
            }
        }
    }
}
