package dv

import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.squareup.picasso.Callback

/**
 * After the link image of the type-2 share screen loads (kind 0 the thumbnail, 1 the page), shows
 * the image, or its placeholder when the load failed.
 */
class ThumbnailCallback(val activity: ShareCampaignActivity, val kind: Int) : Callback {

    override fun onSuccess() {
        activity.linkImagePreview.visibility = View.VISIBLE
        activity.linkPlaceholderLayout.visibility = View.GONE
    }

    override fun onError(e: Exception?) {
        activity.linkImagePreview.visibility = View.GONE
        activity.linkPlaceholderLayout.visibility = View.VISIBLE
    }
}
