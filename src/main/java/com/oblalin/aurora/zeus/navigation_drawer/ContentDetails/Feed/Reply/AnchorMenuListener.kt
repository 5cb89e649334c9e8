/*
 * Opens a detail screen from the reply screen's post header, reading the fragment's feedItem at
 * tap time. Kind 1 compares the author's userId with e_2.h0(), ignoring case, to choose the self
 * or other profile. Any other kind maps the postedOn type to a detail contentType. Both paths
 * start the type-1 DetailActivity_All.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.content.Intent
import android.view.View
import com.google.gson.internal.e_2
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All

/**
 * Taps on the post header of the reply screen: kind 1 the author's picture opens the author's
 * profile (the user's own, or another person's); kind 2 the "posted in" line opens the content the
 * post was made on.
 */
class AnchorMenuListener(private val fragment: ReplyFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // If the fragment is no longer attached it has no activity, so the tap does nothing.
        val activity = fragment.activity ?: return
        val item = fragment.feedItem
        when (kind) {
            1 -> {
                // Without an author id no profile can be chosen, so nothing opens.
                val userId = item.authoredBy?.userId ?: return
                val intent = Intent(activity, DetailActivity_All::class.java).putExtra("comingFrom", "contentFeed")
                if (userId.equals(e_2.h0(), ignoreCase = true)) {
                    intent.putExtra("contentType", "SelfProfile")
                } else {
                    intent.putExtra("peopleId", userId).putExtra("contentType", "OtherProfile")
                }
                activity.startActivity(intent)
            }
            else -> {
                val postedOn = item.postedOn ?: return
                // Matching ignores case, so "Blog_Post" becomes "blog_post" and opens BlogDetail.
                // A type that is not listed, or a null type, opens nothing.
                val contentType = when (postedOn.type?.lowercase()) {
                    "event" -> "EventDetail"
                    "album" -> "AlbumDetail"
                    "page" -> "PageDetail"
                    "blog_post", "blogpost" -> "BlogDetail"
                    else -> return
                }
                // A null site id is stored as a null extra rather than left out.
                activity.startActivity(
                    Intent(activity, DetailActivity_All::class.java)
                        .putExtra("contentType", contentType)
                        .putExtra("showApprovreject", false)
                        .putExtra("title", postedOn.title)
                        .putExtra("siteId", postedOn.site?.id)
                        .putExtra("contentId", postedOn.id)
                )
            }
        }
    }
}
