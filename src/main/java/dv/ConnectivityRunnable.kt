package dv

import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity

/** Hides the share screen's "connected" banner a while after the connection came back (kind 1). */
class ConnectivityRunnable(val activity: ShareCampaignActivity, val kind: Int) : Runnable {

    override fun run() {
        activity.hideOfflinemode()
    }
}
