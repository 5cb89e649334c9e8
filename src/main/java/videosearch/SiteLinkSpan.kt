/*
 * A ClickableSpan whose onClick starts a detail activity built from the row's video, with kind
 * choosing the target. updateDrawState keeps the base link styling but removes the underline.
 */
package videosearch

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.content.adapter2.ContentAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.videosearch.model.VideoSearchListOfItem

/** The link in a video search row: kind 0 opens the video's first site, kind 1 its owner's profile. */
class SiteLinkSpan(
    private val adapter: ContentAdapter,
    private val video: VideoSearchListOfItem.Video,
    private val kind: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val context = widget.context
        // Any kind other than 0 takes the owner branch.
        if (kind == 0) {
            // If the video has no site, the click does nothing.
            val site = video.listOfSite.firstOrNull() ?: return
            // The site's id and name go to SiteDetailBase_Activity as extras.
            context.startActivity(
                Intent(context, SiteDetailBase_Activity::class.java)
                    .putExtra("contentType", "SiteRequest")
                    .putExtra("siteId", site.siteId)
                    .putExtra("title", site.name)
            )
        } else {
            // Likewise, if the video has no owner, the click is ignored.
            val owner = video.owner ?: return
            context.startActivity(
                Intent(context, DetailActivity_All::class.java)
                    .putExtra("peopleId", owner.id)
                    .putExtra("comingFrom", "contentFeed")
                    .putExtra("contentType", "OtherProfile")
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call turns the underline on, so the flag has to be cleared after it.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
