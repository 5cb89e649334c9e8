/*
 * Turns a tap on the campaign listing screen into one of two actions, chosen by kind, which is
 * fixed at construction. The fragment is looked up by tag with a safe cast. When no fragment has
 * that tag, or the fragment is another type, the tap does nothing.
 */
package app.social.campaign

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignListingActivity

/**
 * kind 0 closes the listing screen. Any other kind reloads the campaigns of the listed
 * SocialCampaignFragment.
 */
class CampaignListClickListener(activity: SocialCampaignListingActivity, kind: Int) :
    View.OnClickListener {
    val kind: Int
    val activity: SocialCampaignListingActivity

    init {
        this.kind = kind
        this.activity = activity
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                (activity.supportFragmentManager.findFragmentByTag("SocialCampaignFragment")
                    as? SocialCampaignFragment)?.loadCampaigns()
            }
        }
    }
}
