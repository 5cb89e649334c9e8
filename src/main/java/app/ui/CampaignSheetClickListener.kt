/*
 * Turns a tap on a campaign action-sheet row into its action. The sheet is dismissed first, then
 * kind picks a screen or a dialog. Screens get the whole campaign as Gson JSON under the
 * "sharedData" extra.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.sheet.ActionSheetDialog
import campaignmodels.Campaign
import com.google.gson.Gson
import com.oblalin.aurora.application.App
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.InfoCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity as ZeusShareCampaignActivity

/**
 * An action of a campaign's action sheet: share (the four-argument form; the signed-in type's share
 * screen), or by [kind] 1 info,
 * 2 expire, 3 delete. The sheet closes first.
 */
class CampaignSheetClickListener(
    val dialogs: CampaignMenuHandler,
    val sheet: ActionSheetDialog,
    val context: Context,
    val campaign: Campaign,
    val kind: Int
) : View.OnClickListener {

    /**
     * Only reorders context and campaign and fixes kind to 0, the share action.
     */
    constructor(dialogs: CampaignMenuHandler, sheet: ActionSheetDialog, campaign: Campaign, context: Context) :
        this(dialogs, sheet, context, campaign, 0)

    override fun onClick(v: View?) {
        sheet.dismiss()
        // Any kind other than 0 and 1 opens the dialog, with expire true only for 2, so kind 3
        // deletes. Context must be an Activity here, because it is cast.
        when (kind) {
            // When the campaign has no social networks, nothing opens. App type 2 picks the Zeus
            // share screen.
            0 -> if (AppUtils.hasSocialNetworks(campaign)) {
                context.startActivity(
                    Intent(context, if (App.getAppType() == 2) ZeusShareCampaignActivity::class.java else ShareCampaignActivity::class.java)
                        .putExtra("sharedData", Gson().toJson(campaign))
                )
            }
            1 -> context.startActivity(
                Intent(context, InfoCampaignActivity::class.java).putExtra("sharedData", Gson().toJson(campaign))
            )
            else -> FeedDialogs.showCampaignDialog(context as Activity, kind == 2, campaign.campaignId)
        }
    }
}
