package com.oblalin.aurora.sfcore.recognition_hub.viewHolder

import androidx.recyclerview.widget.LinearLayoutManager

/** The dashboard's horizontal row of recent winners; it scrolls only while it has winners. */
class `RecentWinnerViewHolder$bind$2`(private val items: List<Any>) :
    LinearLayoutManager(null, HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean = items.isNotEmpty()
}
