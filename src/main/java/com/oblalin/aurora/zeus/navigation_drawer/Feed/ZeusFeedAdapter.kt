package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2
import com.bumptech.glide.Glide
import com.simpplr.cb.envestnet.R
import media.ContentItem

/**
 * The link previews of a type-2 post, one row each: the preview's picture, sized to it up to
 * [maxWidth] dp (ZeusImageTarget), with a play mark over videos. A tap opens the link.
 */
class ZeusFeedAdapter(@JvmField val context: Context, val items: List<ContentItem>, val maxWidth: Int) : r0_2() {

    private val rowTargets = HashMap<ZeusFeedViewHolder, ZeusImageTarget>()

    override fun m(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder =
        ZeusFeedViewHolder(LayoutInflater.from(context).inflate(R.layout.zeus_feed_link_item, parent, false))

    override fun l(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder as ZeusFeedViewHolder
        val item = items[position]
        row.mediaImage.tag = item.url
        applyVideoOverlay(item, row, false)
        rowTargets[row]?.let { Glide.with(context).clear(it) }
        val target = ZeusImageTarget(this, row, maxWidth)
        rowTargets[row] = target
        Glide.with(context).load(item.thumbnailUrl ?: item.url).into(target)
    }

    override fun a(): Int = items.size

    companion object {
        /** The play mark shows over video previews only; [loaded] tells a picture is on screen. */
        @JvmStatic
        fun applyVideoOverlay(item: ContentItem?, holder: ZeusFeedViewHolder, loaded: Boolean) {
            val video = item?.type.equals("video", ignoreCase = true)
            holder.videoPlayIcon.visibility = if (video) View.VISIBLE else View.GONE
            holder.mediaImage.alpha = if (loaded || !video) 1f else 0.8f
        }
    }
}
