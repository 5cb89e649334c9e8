package app.eventdetail.ui

import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import feed.event.CampaignUpdateEvent
import io.reactivex.functions.Consumer

/**
 * App-bus events of a type-2 screen; kind 10 is the campaign share screen: it closes once its
 * campaign was updated elsewhere (expired or deleted).
 */
class ActivityEventConsumer(val target: Any, val kind: Int) : Consumer<Any?> {

    override fun accept(event: Any?) {
        when (kind) {
            10 -> {
                val activity = target as ShareCampaignActivity
                if (event is CampaignUpdateEvent && event.success &&
                    event.campaignId == activity.campaign?.getCampaignId()
                ) {
                    activity.finish()
                }
            }
        }
    }
}
