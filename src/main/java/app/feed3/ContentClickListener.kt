/*
 * Turns a tap on a content row into a launch of DetailActivity_All: the item's type picks the
 * detail screen, the item gives the title, content id and site, and the adapter's context starts
 * the activity.
 */
package app.feed3

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentItem
import app.context.BaseApplication
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All

/**
 * Opens the detail screen of a content row of ContentListAdapter (kind 1); the row is disabled
 * for a second so that a double tap opens one screen.
 */
class ContentClickListener(
    val adapter: ContentListAdapter,
    val position: Int,
    val holder: RecyclerView.ViewHolder,
    val model: ContentItem?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A row with no item does nothing and is not disabled.
        val item = model ?: return
        view?.isEnabled = false
        view?.postDelayed({ view.isEnabled = true }, 1000)
        // Matching ignores case, so "event" and "EVENT" both give EventDetail; any other type
        // returns with the row disabled until the delayed re-enable runs.
        val contentType = when {
            item.type.equals("Event", true) -> "EventDetail"
            item.type.equals("Album", true) -> "AlbumDetail"
            item.type.equals("Page", true) -> "PageDetail"
            item.type.equals("blog_post", true) || item.type.equals("BlogPost", true) -> "BlogDetail"
            else -> return
        }
        BaseApplication.instance.pendingUrl = "home_dashbaord"
        val intent = Intent(adapter.context, DetailActivity_All::class.java)
            .putExtra("contentType", contentType)
            .putExtra("showApprovreject", false)
            .putExtra("title", item.title)
            .putExtra("contentId", item.contentId)
            .putExtra("screenName", "home_dashbaord")
        // Albums alone get a mediaId, and it is empty.
        if (contentType == "AlbumDetail") intent.putExtra("mediaId", "")
        // siteId is sent only when the item has a site with an id.
        item.site?.siteId?.let { intent.putExtra("siteId", it) }
        adapter.context.startActivity(intent)
    }
}
