package app.social.campaign

import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignListingActivity
import events.AlertEvent

/**
 * Keeps the alert bar of the campaign listing current: [kind] 0 takes the alert events (a reload
 * request brings the bar up to date), any other kind the notification events (each one does).
 */
class ListingObserver(
    private val activity: SocialCampaignListingActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> if (event is AlertEvent && event.shouldReload) {
                SocialCampaignListingActivity.updateSnackbar(activity)
            }
            else -> SocialCampaignListingActivity.updateSnackbar(activity)
        }
    }
}
