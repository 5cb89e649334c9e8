package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.view.View
import com.squareup.picasso.Callback

/**
 * The load of a shared campaign's preview image (kind 0 with a title, 1 with only a link): the
 * image shows once loaded, and the placeholder stands in when it fails.
 */
class HomeContentApi(private val fragment: ReplyFragment, private val kind: Int) : Callback {

    override fun onSuccess() {
        fragment.linkImagePreviewCampaign.visibility = View.VISIBLE
        fragment.placeholderLinkPreviewCampaign.visibility = View.GONE
    }

    override fun onError(e: Exception?) {
        fragment.linkImagePreviewCampaign.visibility = View.GONE
        fragment.placeholderLinkPreviewCampaign.visibility = View.VISIBLE
    }
}
