/*
 * Binds the horizontal awards strip of a feed row: it sets the brand color and total count, a
 * layout manager, a touch listener that keeps horizontal swipes inside the list, an adapter capped
 * at eight awards, and a show-all handler that gets the full list.
 */
package app.feed.viewholder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.sfcore.recognition_hub.viewHolder.AwardsListViewHolderBind1

import app.binding.ListAwardsDraleLorBinding

import app.config2.AppPreferences

import app.callbacks.AwardsTeammatesAdapter

import app.awards.ui.ClickDispatcher

class AwardsViewHolder(
    val binding: ListAwardsDraleLorBinding,
    val awardCallback: IManageAwardListener,
    val context: Context
) :
    RecyclerView.ViewHolder(binding.root) {
    private var touchListener: HorizontalScrollTouchListener? = null

    fun bindAwards(itemValues: java.util.ArrayList<Any>) {
        binding.actionColor = AppPreferences.getBrandColor()
        binding.awardCount = itemValues.size
        binding.awardsList.setLayoutManager(AwardsListViewHolderBind1(itemValues, this))
        // Holders are rebound when recycled, so the previous touch listener is removed first;
        // otherwise listeners would pile up on the same list.
        touchListener?.let { binding.awardsList.removeOnItemTouchListener(it) }
        // Mode 0 makes the listener read this holder's awardsList.
        val listener = HorizontalScrollTouchListener(this, 0)
        binding.awardsList.addOnItemTouchListener(listener)
        touchListener = listener
        val awardTeammatesAdapter = AwardsTeammatesAdapter(awardCallback, itemValues, 0)
        // For example, with 12 awards the adapter gets indices 0 to 7, while awardCount stays 12.
        if (itemValues.size > 8)
            awardTeammatesAdapter.submitItems(itemValues.subList(0, 8))
        else
            awardTeammatesAdapter.submitItems(itemValues)
        binding.awardsList.setAdapter(awardTeammatesAdapter) // set the Adapter to RecyclerView
        binding.showAllView.setOnClickListener(ClickDispatcher(7, this, itemValues))
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
