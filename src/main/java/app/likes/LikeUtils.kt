package app.likes

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.devicetoken.ContentSource
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.navigation_drawer.FeedListener
import com.simpplr.cb.envestnet.R

/** The like action of a type-2 feed row. */
object LikeUtils {

    /**
     * Shows [item] as liked (or not) in the row's icon and count, keeps the new state on the item,
     * and asks the listing screen ([listener]) to send it. [source] says where the row is shown.
     */
    @JvmStatic
    fun updateLikeState(
        position: Int,
        item: FeedItem,
        isLike: Boolean,
        source: ContentSource,
        listener: FeedListener,
        context: Context,
        likeCount: TextView,
        likeImage: ImageView
    ) {
        val count = maxOf(0, item.likeCount + if (isLike) 1 else -1)
        likeImage.tag = if (isLike) "likedAdded" else "likedempty"
        likeImage.setImageResource(if (isLike) R.drawable.content_liked else R.drawable.content_like)
        likeCount.text = count.toString()
        likeCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        likeCount.contentDescription = if (count > 0) context.getString(R.string.accessibility_like_count, "" + count) else ""
        item.setIsLiked(isLike)
        item.setLikeCount(count)
        listener.feedItemLikeClick(position, item.id, item.postType, isLike)
    }
}
