package com.oblalin.aurora.sfcore.recognition_hub.viewHolder

import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.viewholder.AwardsViewHolder

/** The dashboard's horizontal row of awards; it scrolls only while it has awards to show. */
class AwardsListViewHolderBind1(private val items: List<Any>, holder: AwardsViewHolder) :
    LinearLayoutManager(holder.context, HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean = items.isNotEmpty()
}
