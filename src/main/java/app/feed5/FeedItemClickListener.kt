/*
 * Routes a click on a feed post by the kind fixed at construction: kinds 0 and 1 ask the holder to
 * show the recognition people for the item, and every other kind opens FeedBaseActivity on that
 * item's recognition content from the holder's context.
 */
package app.feed5

import android.content.Intent
import android.view.View
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity

class FeedItemClickListener(
    private val host: FeedPostViewHolder,
    private val item: FeedItem,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 or 1, negatives included, takes the activity path, which passes
        // item.id both as feedId and comingFrom and item.siteId under both site keys.
        when (kind) {
            0 -> host.showRecognitionPeople(item)
            1 -> host.showRecognitionPeople(item)
            else -> host.context.startActivity(
                Intent(host.context, FeedBaseActivity::class.java)
                    .putExtra("contentType", "recognition")
                    .putExtra("feedId", item.id)
                    .putExtra("comingFrom", item.id)
                    .putExtra("showKeyboard", false)
                    .putExtra("site_id", item.siteId)
                    .putExtra("originalSiteId", item.siteId)
                    .putExtra("comingFromNotification", false)
            )
        }
    }
}
