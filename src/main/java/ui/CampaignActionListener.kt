package ui

import android.app.Activity
import android.content.DialogInterface
import app.api.ContentActions

/** The confirm button of the expire (expire true) or delete dialog of campaign [campaignId]. */
class CampaignActionListener(
    @Suppress("unused") private val owner: Any?,
    private val campaignId: String?,
    private val expire: Boolean,
    @Suppress("unused") private val activity: Activity,
    @Suppress("unused") private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        ContentActions.getInstance().expireOrDeleteCampaign(campaignId, expire)
        dialog?.dismiss()
    }
}
