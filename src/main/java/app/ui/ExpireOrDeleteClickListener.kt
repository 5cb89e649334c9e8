package app.ui

import android.app.Activity
import android.content.Context
import android.view.View
import campaignmodels.Campaign
import com.skydoves.balloon.Balloon

/**
 * The expire (kind 0) or delete (kind 1) action of a campaign's menu balloon: the balloon closes
 * and the confirm dialog opens.
 */
class ExpireOrDeleteClickListener(
    val dialogs: FeedDialogs,
    val context: Context,
    val campaign: Campaign,
    val balloon: Balloon,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        balloon.dismiss()
        FeedDialogs.showCampaignDialog(context as Activity, kind == 0, campaign.campaignId)
    }
}
