package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.View
import com.oblalin.aurora.commons.utils.PicassoUtility
import com.simpplr.cb.envestnet.R

/**
 * Load callbacks of a timeline row's thumbnail. A loaded image is shown; a failed one is hidden
 * and the row keeps its placeholder, chosen by kind: 0 album, 1 and 2 page, 3 blog.
 */
class ContentSource(private val holder: FeedTimelineViewHolder, private val kind: Int) :
    PicassoUtility.PicassoLoadingCallBacks {

    override fun success() {
        holder.thumbnail?.visibility = View.VISIBLE
    }

    override fun error(exception: Exception) {
        holder.thumbnail?.visibility = View.GONE
        holder.imageBackground?.setBackgroundResource(
            when (kind) {
                0 -> R.drawable.album_placeholder_content
                3 -> R.drawable.blog_placeholder_content
                else -> R.drawable.page_placeholder_content
            }
        )
    }
}
