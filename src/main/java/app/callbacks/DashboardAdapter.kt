/*
 * Shows a dashboard list in which each entry of items is one section, and its typeOfData selects
 * the section's view holder. The sections' contents are not held in the models. onBindViewHolder
 * reads them at bind time from the separate per-section lists, so a caller fills or changes those
 * lists and then asks for the section to be redrawn. Whole-section changes go through updateItems
 * or setData, which diff the old sections against the new ones. Several sections build a nested
 * list with a snap helper and view-all click listeners each time they are bound.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.recognition_hub.DraleLorDashboardBaseModel
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.sfcore.recognition_hub.viewHolder.`NominateColleagueViewHolder$bind$2`
import com.oblalin.aurora.sfcore.recognition_hub.viewHolder.`RecentWinnerViewHolder$bind$2`
import app.binding.ListAwardsDraleLorBinding as ListAwardsRecogntionHubBinding
import app.binding.ListItemBlankViewBinding
import app.binding.ManageAwardParentLayoutBinding
import app.binding.DraleLorDashboardPeerBinding
import app.binding.TeamMatesBindingBase as DraleLorDashboardTeammateBinding
import databinding.RecognitionHubDashboardNominationBinding as DraleLorDashboardNominationBinding
import databinding.SfItemProgressBarBinding
import app.feed.viewholder.AwardsViewHolder
import app.feed.viewholder.ManageAwardViewHolder
import app.feed.viewholder.NominateColleagueViewHolder
import app.feed.viewholder.RecentWinnerViewHolder
import app.feed.viewholder.ShowAllAwardsClickListener
import app.feed.viewholder.TeamMateViewHolder
import app.snap.StartSnapHelper as CarouselSnapHelper
import app.util4.AppUtils
import app.ui.ViewUtils
import diff.AwardDiffCallback
import app.blank.BlankViewHolder
import app.awards.ui.ClickDispatcher
import recognition.award.ui.AwardViewHolder
import ui.adapter.SpacerViewHolder
import java.util.ArrayList

/**
 * The listener given here is passed to each section view holder built in onCreateViewHolder,
 * except the blank and progress holders.
 */
class DashboardAdapter(val iManageAwardListener: IManageAwardListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    BindableAdapter {
    /**
     * Holds one entry per section, so an index here equals the adapter position; null entries are
     * allowed and render as the blank type.
     */
    val items: ArrayList<DraleLorDashboardBaseModel?> = ArrayList()
    /**
     * Besides its own section, this list's emptiness is read by the nomination section's border
     * and by the type-2 section's state, so changing it can require those sections to be rebound
     * too.
     */
    val manageAwardItems: ArrayList<Any> = ArrayList()
    val nominationItems: ArrayList<Any> = ArrayList()
    val awardItems: ArrayList<Any> = ArrayList()
    /**
     * This list is cast unchecked to a list of PeopleItem when bound, so it must hold only
     * PeopleItem objects.
     */
    val teammateItems: ArrayList<Any> = ArrayList()
    val recentWinnerItems: ArrayList<Any> = ArrayList()
    /**
     * Only the type-2 section reads this flag, and only when that section is bound.
     */
    var isLoading = false
    var isCompact = false

    /**
     * For example, a model with typeOfData 3 but isDataAvailable false maps to 6, and so does a
     * null entry.
     */
    override fun getItemViewType(position: Int): Int {
        val model = items[position]
        // Entries without data are shown as a blank view (type 6)
        return if (model != null && model.isDataAvailable) model.typeOfData else 6
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Dispatches on holder.itemViewType rather than re-reading items; each branch also checks the
     * holder's class, so a holder of an unexpected class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> if (holder is ManageAwardViewHolder) {
                val list = manageAwardItems
                AppUtils.prepare()
                holder.binding.setCount(list.size)
                // This branch creates a new layout manager and nested adapter on every bind, while
                // the nomination and recent-winner branches reuse holder.listAdapter.
                val manager = LinearLayoutManager(holder.itemView.context)
                holder.binding.recyclerView.layoutManager = manager
                val awardAdapter = DraleLorAdapter(holder.manageAwardListener, 0)
                // The dashboard only previews the first three entries
                if (list.size <= 3) {
                    awardAdapter.setData(list)
                } else {
                    // subList is only a view of the source list, so it is copied into a new
                    // ArrayList; with 5 entries the nested list gets entries 0, 1 and 2.
                    awardAdapter.setData(ArrayList(list.subList(0, 3)))
                }
                holder.binding.recyclerView.adapter = awardAdapter
                // The view-all listeners get a snapshot holding every entry, not just the three
                // previewed, and later changes to manageAwardItems do not reach it.
                val listCopy = ArrayList(list)
                holder.binding.tvViewAll.setOnClickListener(ShowAllAwardsClickListener(holder, listCopy, 0))
                holder.binding.ivViewAll.setOnClickListener(ShowAllAwardsClickListener(holder, listCopy, 1))
            }
            1 -> {
                if (holder is NominateColleagueViewHolder) {
                    val list = nominationItems
                    val isManageAwardEmpty = manageAwardItems.isEmpty()
                    AppUtils.prepare()
                    val binding = holder.binding
                    binding.setCount(list.size)
                    // The nested adapter is created once per holder and kept across rebinds; later
                    // binds only replace its data.
                    if (holder.listAdapter == null) {
                        val nominationAdapter = NominationsAdapter(holder.context, holder.listener, unlimited = false)
                        holder.listAdapter = nominationAdapter
                        binding.recyclerView.adapter = nominationAdapter
                    }
                    // Unlike the manage-award and recent-winner branches, the whole nomination
                    // list is passed with no three-entry cap.
                    holder.listAdapter?.setData(list)
                    // The border depends on a different list, so it changes only when this section
                    // is bound again.
                    if (isManageAwardEmpty) {
                        ViewUtils.hideView(binding.clBorderAbove)
                    } else {
                        binding.clBorderAbove.visibility = View.VISIBLE
                    }
                    // A new layout manager, built from the current list, replaces the previous one
                    // on every bind.
                    binding.recyclerView.layoutManager = `NominateColleagueViewHolder$bind$2`(list)
                    val snapHelper = CarouselSnapHelper(0)
                    // SnapHelper.attachToRecyclerView throws IllegalStateException when the
                    // RecyclerView already has an OnFlingListener. Clearing it first lets each
                    // rebind attach a new helper.
                    binding.recyclerView.onFlingListener = null
                    snapHelper.attachToRecyclerView(binding.recyclerView)
                    val listCopy = ArrayList(list)
                    binding.tvViewAll.setOnClickListener(ClickDispatcher(8, holder, listCopy))
                }
            }
            2 -> if (holder is AwardViewHolder) {
                // This section is bound only from adapter state, namely the loading flag and
                // whether the manage-award and nomination lists are empty.
                holder.bindState(isLoading, manageAwardItems.isEmpty(), nominationItems.isEmpty())
            }
            3 -> if (holder is AwardsViewHolder) {
                holder.bindAwards(awardItems)
            }
            4 -> if (holder is TeamMateViewHolder) {
                @Suppress("UNCHECKED_CAST") holder.bind(teammateItems as ArrayList<com.oblalin.aurora.commons.model.people.PeopleItem>)
            }
            5 -> if (holder is RecentWinnerViewHolder) {
                val list = recentWinnerItems
                AppUtils.prepare()
                val binding = holder.binding
                binding.setCount(list.size)
                if (holder.listAdapter == null) {
                    val winnerAdapter = RecentWinnersAdapter(holder.listener)
                    holder.listAdapter = winnerAdapter
                    binding.recyclerView.adapter = winnerAdapter
                }
                // The dashboard only previews the first three entries
                if (list.size <= 3) {
                    holder.listAdapter?.setData(list)
                } else {
                    holder.listAdapter?.setData(ArrayList(list.subList(0, 3)))
                }
                val context = holder.context
                binding.recyclerView.layoutManager = `RecentWinnerViewHolder$bind$2`(list)
                binding.recyclerView.onFlingListener = null
                CarouselSnapHelper(0).attachToRecyclerView(binding.recyclerView)
                // This listener gets recentWinnerItems itself, not a copy, so it sees any later
                // changes to that list.
                binding.tvViewAll.setOnClickListener(ClickDispatcher(10, holder, list))
                // The title is set in code because this section inflates the same layout as the
                // nomination section.
                binding.tvTitle.text = context.getString(R.string.recognition_hub_recent_winners)
            }
            // The blank section has nothing to bind.
            6 -> {}
            else -> {}
        }
    }

    /**
     * Types 1 and 5 inflate the same layout and differ only in their holder class. Any type
     * outside 0–6 gets the progress-bar layout in a SpacerViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listener = iManageAwardListener
        return when (viewType) {
            0 -> {
                val binding1: ManageAwardParentLayoutBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.manage_award_parent_layout, parent, false
                )
                ManageAwardViewHolder(binding1, parent.context, listener)
            }
            1 -> {
                val binding: DraleLorDashboardNominationBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.recognition_hub_dashboard_nomination, parent, false
                )
                NominateColleagueViewHolder(binding, parent.context, listener)
            }
            2 -> {
                val bindingPeer: DraleLorDashboardPeerBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.recognition_hub_dashboard_peer, parent, false
                )
                AwardViewHolder(bindingPeer, parent.context, listener)
            }
            3 -> {
                val bindingAwards: ListAwardsRecogntionHubBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.list_awards_recogntion_hub, parent, false
                )
                AwardsViewHolder(bindingAwards, listener, parent.context)
            }
            4 -> {
                val bindingTeammate: DraleLorDashboardTeammateBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.recognition_hub_dashboard_teammate, parent, false
                )
                TeamMateViewHolder(bindingTeammate, listener, parent.context)
            }
            5 -> {
                val binding2: DraleLorDashboardNominationBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.recognition_hub_dashboard_nomination, parent, false
                )
                RecentWinnerViewHolder(binding2, parent.context, listener)
            }
            6 -> {
                val bindingBlankView: ListItemBlankViewBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.list_item_blank_view, parent, false
                )
                BlankViewHolder(bindingBlankView)
            }
            else -> {
                val bindingProgress: SfItemProgressBarBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.sf_item_progress_bar, parent, false
                )
                SpacerViewHolder(bindingProgress, parent.context)
            }
        }
    }

    fun updateItems(data: ArrayList<DraleLorDashboardBaseModel?>) {
        // calculateDiff runs before the clear, while items still holds the old sections, and it
        // does so synchronously on the calling thread.
        val diffCallback = AwardDiffCallback(items, data, 6)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The contents are copied into the existing items list, so the caller's list is not kept
        // and the field keeps its identity.
        items.clear()
        items.addAll(data)
        // Dispatching after the swap makes the insert, remove and change notifications match the
        // contents the adapter now reports.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The cast is unchecked at the element level; a non-ArrayList argument throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setData(data: Any) {
        updateItems(data as ArrayList<DraleLorDashboardBaseModel?>)
    }


    // The dashboard sections under the names the dashboard lambdas use.
    val dashboardItems: ArrayList<DraleLorDashboardBaseModel?> get() = items

    /** Redraws the section at [index]. */
    fun refreshSection(index: Int) = notifyItemChanged(index)

    /** Redraws the section at [index], whose list [list] has just been filled. */
    fun refreshSectionWithItems(index: Int, list: Collection<*>) = notifyItemChanged(index)
}
