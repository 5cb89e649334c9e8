package dv

import android.content.Intent
import android.view.View
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignEditTextActivity
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.simpplr.cb.envestnet.R

/**
 * Taps on the type-2 share screen [activity]; [kind] is the view: 0 Twitter, 1 Facebook and 11
 * LinkedIn (toggle the network), 2 and 3 connect a LinkedIn or Twitter account, 4 share, 5 and 7
 * back, 8 to 10 edit the message.
 */
class ShareActionListener(val activity: ShareCampaignActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> if (activity.twitterSelected) activity.deselectTwitter() else activity.selectTwitter()
            1 -> if (activity.facebookSelected) activity.deselectFacebook() else activity.selectFacebook()
            2 -> connect("linkedin", 403)
            3 -> connect("twitter", 402)
            4 -> share()
            5, 7 -> activity.onBackPressed()
            8, 9, 10 -> {
                val intent = Intent(activity, ShareCampaignEditTextActivity::class.java)
                intent.putExtra("descriptiontext", activity.descriptionText.text.toString())
                intent.putExtra("isTwitterSelected", activity.twitterSelected)
                activity.startActivityForResult(intent, 301)
            }
            else -> if (activity.linkedinSelected) {
                activity.deselectLinkedin()
            } else {
                activity.connectedLinkedinLayout.contentDescription =
                    activity.getString(R.string.accessibility_linkedin_selected_social_campaign)
                activity.linkedinSelected = true
                activity.linkedinSelectedLayout.visibility = View.VISIBLE
                activity.highlightSelected(activity.connectedLinkedinLayout)
            }
        }
    }

    private fun connect(network: String, requestCode: Int) {
        val intent = Intent(activity, ConnectAccountsActivity::class.java)
        intent.putExtra("shareTo", network)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * With Facebook selected, its share page opens first and the other networks are posted when it
     * returns; otherwise the selected networks are posted at once.
     */
    private fun share() {
        if (!AppUtils.isNetworkAvailable()) {
            activity.showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
            return
        }
        if (activity.facebookSelected) {
            val campaign = activity.campaign!!
            val intent = Intent(activity, ConnectAccountsActivity::class.java)
            intent.putExtra("shareTo", "facebook")
            intent.putExtra("shareUrl", "href=" + campaign.getCampaignUrl() + "&quote=" + activity.descriptionText.text)
            activity.startActivityForResult(intent, 401)
        } else {
            activity.postCampaign(null, false)
        }
    }
}
