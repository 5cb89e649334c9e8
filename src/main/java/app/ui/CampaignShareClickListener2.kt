/*
 * Handles a click on a campaign balloon by opening either the share screen or the info screen,
 * with the campaign serialised to JSON under the sharedData extra, and then dismissing the
 * balloon. The constructor used picks the mode, and the two constructors differ only in argument
 * order.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import campaignmodels.Campaign
import com.google.gson.Gson
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.InfoCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity

class CampaignShareClickListener2 : View.OnClickListener {

    // 0: share the campaign, 1: show campaign info
    val mode: Int
    val context: Context
    val campaign: Campaign
    val balloon: Balloon

    /**
     * Passing the context first selects info mode.
     */
    constructor(context: Context, campaign: Campaign, balloon: Balloon) {
        mode = 1
        this.context = context
        this.campaign = campaign
        this.balloon = balloon
    }

    /**
     * Passing the campaign first selects share mode.
     */
    constructor(campaign: Campaign, context: Context, balloon: Balloon) {
        mode = 0
        this.campaign = campaign
        this.context = context
        this.balloon = balloon
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // When hasSocialNetworks is false no share screen opens, but the balloon is still
                // dismissed.
                if (AppUtils.hasSocialNetworks(campaign)) {
                    val i = Intent(context, ShareCampaignActivity::class.java)
                    i.putExtra("sharedData", Gson().toJson(campaign))
                    context.startActivity(i)
                }
                balloon.dismiss()
            }
            else -> {
                val i = Intent(context, InfoCampaignActivity::class.java)
                i.putExtra("sharedData", Gson().toJson(campaign))
                context.startActivity(i)
                balloon.dismiss()
            }
        }
    }
}
