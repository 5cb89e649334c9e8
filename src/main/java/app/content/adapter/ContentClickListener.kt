/*
 * Handles taps on a content card in one of two modes, and the constructor used fixes the mode.
 * Mode 0 flips the card heart's tag and reports the new favourite state to the adapter's
 * favouriteListener, or shows a network error when offline. Mode 1 blocks taps for one second and
 * logs the click. It also records the source screen in BaseApplication.instance.pendingUrl and
 * opens DetailActivity_All with extras chosen by the item type. Both modes cast the holder to
 * ContentCardViewHolder to reach its binding.
 */
package app.content.adapter

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All

import app.context.BaseApplication
import app.core2.ErrorLogger
import app.analytics.AnalyticsLogger
import app.devicetoken.NetworkUtils
import app.util.CommonUtils
import app.content.ContentItem

class ContentClickListener: View.OnClickListener {
    /**
     * The value is 0 for the favourite toggle and 1 for opening the detail screen. Only the
     * constructors set it, and onClick reads it.
     */
    val type:Int
    val viewHolder:RecyclerView.ViewHolder
    val adapter:ContentAdapter
    val item:ContentItem
    /**
     * Passing adapter before item builds mode 0, and passing item before adapter (the next
     * constructor) builds mode 1. The two constructors differ only in argument order.
     */
    constructor(viewHolder: RecyclerView.ViewHolder, adapter: ContentAdapter, item:ContentItem)
    {
        this.type=0
        this.viewHolder=viewHolder
        this.adapter=adapter
        this.item=item
    }
    constructor(viewHolder: RecyclerView.ViewHolder, item: ContentItem, adapter: ContentAdapter)
    {
        this.type=1
        this.viewHolder=viewHolder
        this.item=item
        this.adapter=adapter
    }
    override fun onClick(view: View?) {
        when(type) {
            0->
            {
                // When offline, the tag is left unchanged and the listener is not called.
                if (NetworkUtils.isNetworkConnected()) {
                    //toggle the favourite tag of the heart
                    var favorite = false
                    var favOperation = "favorite"
                    // This smart-casts viewHolder for the binding access below. A holder of any
                    // other class throws ClassCastException here, and nothing catches it.
                    viewHolder as ContentCardViewHolder
                    // The tag is the only record of the heart's state. "enabled" becomes
                    // "disabled" with operation "unfavorite" and favorite false. Any other tag,
                    // including null, becomes "enabled" with "favorite" and true.
                    if (viewHolder.binding.imgFavourite.tag == "enabled") {
                        viewHolder.binding.imgFavourite.tag =
                            "disabled"
                        favOperation = "unfavorite"
                    } else {
                        viewHolder.binding.imgFavourite.tag =
                            "enabled"
                        favorite = true
                    }
                    adapter.favouriteListener.handleFavouriteClick(
                        item.contentId,
                        favOperation,
                        favorite,
                        item.type
                    )

                } else {
                    //if the context is a NetworkActivity, let it show the connection error
                    if (adapter.context is NetworkActivity) {
                        // A context that is not a NetworkActivity gets no message, so the tap has
                        // no visible effect.
                        CommonUtils.showZeusNetworkError(
                            "ERROR_INTERNETCONNECTION",
                            adapter.context as NetworkActivity
                        )
                    }
                }
            }
            else->
            {

            // Double Click preventer
            // Disabling the item for 1 second
                try {
                    viewHolder as ContentCardViewHolder
                    // Both flags go false, so a second tap within the next 1000 ms is ignored by
                    // the view. postDelayed runs the restore on the main thread.
                    viewHolder.binding.layContent.isClickable = false
                    viewHolder.binding.layContent.isEnabled = false
                    // Enabling back after 1 seconds
                    viewHolder.binding.layContent.postDelayed({
                        viewHolder.binding.layContent.isClickable = true
                        viewHolder.binding.layContent.isEnabled = true
                    }, 1000)


                // The click is logged with the "favorites" source before the type is checked, so
                // items of any type, even unmatched ones, are logged.
                AnalyticsLogger.getInstance().logContentClick(item.contentId, item.type, "favorites","")

                // pendingUrl is "favorites" when the adapter has favourites enabled and
                // "global_search" otherwise. It is set even when no activity ends up being
                // started.
                if (!adapter.favouritesEnabled) {
                    BaseApplication.instance.pendingUrl = "global_search"
                } else {
                    BaseApplication.instance.pendingUrl = "favorites"
                }
                // match the content type
                if (item.type.equals("Event", true)) {
                    // Type matching ignores case, so "event" and "EVENT" both open EventDetail.
                    val intent =
                        Intent(adapter.context, DetailActivity_All::class.java)
                    intent.putExtra("contentType", "EventDetail")
                    intent.putExtra("showApprovreject", false)
                    intent.putExtra("title", item.title)
                    intent.putExtra("siteId", item.site.siteId)
                    intent.putExtra("contentId", item.contentId)
                    intent.putExtra("screenName", "favorite")
                    adapter.context.startActivity(intent)
                } else if (item.type.equals("Album", true)) {
                    val intent =
                        Intent(adapter.context, DetailActivity_All::class.java)
                    intent.putExtra("contentType", "AlbumDetail")
                    intent.putExtra("showApprovreject", false)
                    intent.putExtra("title", item.title)
                    intent.putExtra("mediaId", "")

                    intent.putExtra("siteId", item.site.siteId)
                    intent.putExtra("contentId", item.contentId)
                    intent.putExtra("screenName", "favorite")
                    adapter.context.startActivity(intent)

                } else if (item.type.equals("Page", true)) {
                    val intent =
                        Intent(adapter.context, DetailActivity_All::class.java)
                    intent.putExtra("contentType", "PageDetail")
                    intent.putExtra("showApprovreject", false)
                    intent.putExtra("title", item.title)
                    intent.putExtra("contentId", item.contentId)
                    intent.putExtra("siteId", item.site.siteId)
                    intent.putExtra("screenName", "favorite")
                    adapter.context.startActivity(intent)
                } else if (item.type.equals("blog_post", true) || item.type.equals("BlogPost", true)){
                    // Both "blog_post" and "BlogPost" open BlogDetail, and this intent sends only
                    // title, contentId and screenName. A type that matches none of the four
                    // branches starts no activity.
                    val intent =
                        Intent(adapter.context, DetailActivity_All::class.java)
                    intent.putExtra("contentType", "BlogDetail")
                    intent.putExtra("title", item.title)
                    intent.putExtra("contentId", item.contentId)

                    intent.putExtra("screenName", "favorite")
                    adapter.context.startActivity(intent)
                }

            }   // Arrayoutofbound Exception Handled here
                catch (e: ArrayIndexOutOfBoundsException) {
                // Only ArrayIndexOutOfBoundsException is caught, printed and passed to
                // ErrorLogger. Any other exception from this block propagates out of onClick.
                e.printStackTrace()
                ErrorLogger.logException(e)
            }     }
        }
    }

}
