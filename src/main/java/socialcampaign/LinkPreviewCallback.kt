package socialcampaign

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.squareup.picasso.Callback

/**
 * After the link image of the share screen loads (kind 0 the thumbnail, 1 the page), shows the
 * image, or its placeholder when the load failed.
 */
class LinkPreviewCallback(val activity: ShareCampaignActivity, val kind: Int) : Callback {

    override fun onSuccess() {
        activity.linkImagePreview.visibility = View.VISIBLE
        activity.linkPreviewPlaceholder.visibility = View.GONE
    }

    override fun onError(e: Exception?) {
        activity.linkImagePreview.visibility = View.GONE
        activity.linkPreviewPlaceholder.visibility = View.VISIBLE
    }
}
