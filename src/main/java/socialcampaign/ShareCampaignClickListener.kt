/*
 * Routes taps on the share campaign screen to its activity, with kind naming the tapped view. The
 * Twitter and Facebook toggles call the activity's select and unselect methods, and LinkedIn is
 * also selected inline here. The connect and edit views open other screens for a result, so the
 * activity's result handling has to match request codes 402, 403 and 301. Sharing posts the shown
 * text to each selected network.
 */
package socialcampaign

import android.content.Intent
import android.view.View
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignEditTextActivity
import com.oblalin.aurora.sfcore.show_all.AlertsActivity
import com.simpplr.cb.envestnet.R

/**
 * Taps on the share screen [activity]; [kind] is the view: 0 Twitter, 1 Facebook and 11 LinkedIn
 * (toggle the network), 2 and 3 connect a LinkedIn or Twitter account, 4 share, 5 and 7 back,
 * 6 the alerts bar, 8 to 10 edit the message.
 */
class ShareCampaignClickListener(val activity: ShareCampaignActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> if (activity.isTwitterSelected) activity.unselectTwitter() else activity.selectTwitter()
            1 -> if (activity.isFacebookSelected) activity.unselectFacebook() else activity.selectFacebook()
            2 -> connect("linkedin", 403)
            3 -> connect("twitter", 402)
            4 -> share()
            5, 7 -> activity.onBackPressed()
            6 -> activity.startActivity(Intent(activity, AlertsActivity::class.java))
            8, 9, 10 -> {
                val intent = Intent(activity, ShareCampaignEditTextActivity::class.java)
                intent.putExtra("descriptiontext", activity.campaignDescriptionText.text.toString())
                intent.putExtra("isTwitterSelected", activity.isTwitterSelected)
                // The edit screen starts from the text as it now stands, so earlier edits carry
                // over.
                activity.startActivityForResult(intent, 301)
            }
            else -> if (activity.isLinkedinSelected) {
                // Any kind not listed above, 11 included, lands here; unselecting goes through the
                // activity, while selecting sets the description, flag, badge and background right
                // here.
                activity.unselectLinkedin()
            } else {
                activity.connectedLinkedinLayout.contentDescription =
                    activity.getString(R.string.accessibility_linkedin_selected_social_campaign)
                activity.isLinkedinSelected = true
                activity.linkedinSelectedLayout.visibility = View.VISIBLE
                activity.setSelectedBackground(activity.connectedLinkedinLayout)
            }
        }
    }

    /**
     * Opens the account connection screen for network, whose answer comes back under requestCode:
     * 402 for Twitter, 403 for LinkedIn.
     */
    private fun connect(network: String, requestCode: Int) {
        val intent = Intent(activity, ConnectAccountsActivity::class.java)
        intent.putExtra("shareTo", network)
        activity.startActivityForResult(intent, requestCode)
    }

    /** Shares the message on each selected network; Facebook goes through its own share page. */
    private fun share() {
        // Without a connection nothing is sent, and the activity shows its network error instead.
        if (!AppUtils.isNetworkAvailable()) {
            activity.showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
            return
        }
        val campaignId = activity.campaignData.campaignId
        val text = activity.campaignDescriptionText.text.toString()
        // The checks are independent, so one tap can post to Twitter and LinkedIn and open the
        // Facebook share page together; with no network selected, nothing happens.
        if (activity.isTwitterSelected) activity.shareCampaign(campaignId, "twitter", text)
        if (activity.isLinkedinSelected) activity.shareCampaign(campaignId, "linkedin", text)
        if (activity.isFacebookSelected) activity.startFacebookShare()
    }
}
