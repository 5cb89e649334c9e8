/*
 * Binds a horizontal strip of team mates. The list's own horizontal scrolling is turned off, and a
 * fresh touch listener replaces the one from the previous bind. An adapter shows at most the first
 * eight people, while the view-all button receives the whole list.
 */
package app.feed.viewholder

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.awards.ui.ClickDispatcher
import app.callbacks.AwardsTeammatesAdapter
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import app.binding.TeamMatesBindingBase
import kotlinx.coroutines.a0_2

class TeamMateViewHolder(val binding: TeamMatesBindingBase, val teamMateCallback: IManageAwardListener, val context: Context) : RecyclerView.ViewHolder(binding.root){
    companion object {
        const val viewType = 0
    }
    /**
     * Kept so the next bind can remove this listener before adding a new one, rather than stacking
     * one per rebind.
     */
    private var touchListener: HorizontalScrollTouchListener? = null

    fun bind(items: ArrayList<PeopleItem>) {
        a0_2.w()
        // The count is the full list size, not the shown subset.
        binding.setCount(items.size)

        binding.teamMatesList.layoutManager = object : LinearLayoutManager(binding.root.context, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = false
        }
        touchListener?.let { binding.teamMatesList.removeOnItemTouchListener(it) }
        val listener = HorizontalScrollTouchListener(this, 1)
        binding.teamMatesList.addOnItemTouchListener(listener)
        touchListener = listener


        val adapter = AwardsTeammatesAdapter(teamMateCallback, items, 1)
        // With 12 people the adapter shows the first 8, while the count and the view-all listener
        // use all 12.
        if(items.size > 8) {
            adapter.submitItems(items.subList(0,8))

        } else {
            adapter.submitItems(items)

        }
        binding.teamMatesList.adapter = adapter
        binding.viewAllButton.setOnClickListener(ClickDispatcher(11, this, items))

    }
    }
