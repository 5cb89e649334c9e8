package app.ui

import android.app.Activity
import android.content.DialogInterface
import app.api.ContentActions

/**
 * The confirm button of the expire or delete dialog of a campaign ([campaignId]): [expire] picks
 * expire over delete.
 */
class CampaignActionClickListener(
    val campaignId: String,
    val expire: Boolean,
    val activity: Activity,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        ContentActions.getInstance().expireOrDeleteCampaign(campaignId, expire)
        dialog?.dismiss()
    }
}
