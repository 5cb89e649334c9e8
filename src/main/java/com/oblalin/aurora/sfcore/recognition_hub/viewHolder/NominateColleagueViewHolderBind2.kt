package com.oblalin.aurora.sfcore.recognition_hub.viewHolder

import androidx.recyclerview.widget.LinearLayoutManager

/** The dashboard's horizontal row of nominations; it scrolls only while it has nominations. */
class `NominateColleagueViewHolder$bind$2`(private val items: List<Any>) :
    LinearLayoutManager(null, HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean = items.isNotEmpty()
}
