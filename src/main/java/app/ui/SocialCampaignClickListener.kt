package app.ui

import android.app.Activity
import android.content.DialogInterface
import app.api.ContentActions

/** The confirm button of the expire or delete campaign dialog: sends that request for campaignId. */
class SocialCampaignClickListener(
    private val campaignId: String?,
    private val expireOnly: Boolean,
    private val activity: Activity,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        ContentActions.getInstance().expireOrDeleteCampaign(campaignId, expireOnly)
    }
}
