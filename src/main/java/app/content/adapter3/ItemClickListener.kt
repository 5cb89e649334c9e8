/*
 * Click handler for a content row, in one of two roles fixed at construction. The favourite role
 * needs a network connection, flips the heart icon's tag and reports the new state to the
 * adapter's favourite listener. The open role blocks the card for a second, logs the click,
 * records the source screen from the adapter's favourites flag, and then starts the detail
 * activity for events, albums, pages and blog posts.
 */
package app.content.adapter3

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsLogger
import app.content.ContentItem
import app.context.BaseApplication
import app.devicetoken.NetworkUtils
import app.util.CommonUtils
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All

/**
 * The constructor's argument order picks the role: (holder, adapter, item) toggles the favourite
 * heart, (holder, item, adapter) opens the content detail.
 */
class ItemClickListener : View.OnClickListener {
    /**
     * 0 for the favourite toggle and 1 for opening the detail; only the constructors set it.
     */
    private val type: Int
    private val holder: ContentViewHolder
    private val adapter: ContentListAdapter
    private val item: ContentItem

    constructor(holder: ContentViewHolder, adapter: ContentListAdapter, item: ContentItem) {
        this.type = 0
        this.holder = holder
        this.adapter = adapter
        this.item = item
    }

    constructor(holder: ContentViewHolder, item: ContentItem, adapter: ContentListAdapter) {
        this.type = 1
        this.holder = holder
        this.adapter = adapter
        this.item = item
    }

    override fun onClick(view: View?) {
        val context = adapter._context
        if (type == 0) {
            // When offline, nothing changes. The error is shown only when the context is a
            // NetworkActivity.
            if (!NetworkUtils.isNetworkConnected()) {
                if (context is NetworkActivity) CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", context)
                return
            }
            // The icon's tag holds the state; it is flipped before the listener is told.
            val favorite = holder.binding.favouriteIcon.tag != "enabled"
            // A null or "disabled" tag counts as not favourite. A tap then sets the tag to
            // "enabled" and sends "favorite" with true to the listener.
            holder.binding.favouriteIcon.tag = if (favorite) "enabled" else "disabled"
            adapter._favouriteListener.handleFavouriteClick(item.contentId, if (favorite) "favorite" else "unfavorite", favorite, item.type)
            return
        }
        // The card is disabled for a second so that a double tap opens one screen.
        val card = holder.binding.layoutCard
        card.isClickable = false
        card.isEnabled = false
        card.postDelayed({
            card.isClickable = true
            card.isEnabled = true
        }, 1000)
        // Logging and the source screen are set before the type check, so they also happen for
        // types that open nothing.
        AnalyticsLogger.getInstance().logContentClick(item.contentId, item.type, if (adapter._showFavourites) "favorites" else "global_search", "")
        BaseApplication.instance.pendingUrl = if (adapter._showFavourites) "favorites" else "global_search"
        // For an unknown type, the method returns without starting an activity. The posted
        // runnable still re-enables the card.
        val contentType = when {
            item.type.equals("Event", true) -> "EventDetail"
            item.type.equals("Album", true) -> "AlbumDetail"
            item.type.equals("Page", true) -> "PageDetail"
            item.type.equals("blog_post", true) || item.type.equals("BlogPost", true) -> "BlogDetail"
            else -> return
        }
        val intent = Intent(context, DetailActivity_All::class.java)
            .putExtra("contentType", contentType)
            .putExtra("showApprovreject", false)
            .putExtra("title", item.title)
            .putExtra("contentId", item.contentId)
            .putExtra("siteId", item.site?.siteId)
            .putExtra("screenName", if (adapter._showFavourites) "favorite" else "search")
        // Only album details get a mediaId extra.
        if (contentType == "AlbumDetail") intent.putExtra("mediaId", "")
        context.startActivity(intent)
    }
}
