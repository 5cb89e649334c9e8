package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import androidx.lifecycle.ViewModelProvider
import recognition.RecognitionViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.ui.AwardsItem
import com.oblalin.aurora.zeus.modelnew.home.MergedUserResult
import com.simpplr.cb.envestnet.R
import zeus.recognition.listeners.AwardClickListener
import zeus.recognition.listeners.FragmentActionListener

/**
 * A type-2 person's awards on their profile, under [title]. Others may recognize the person from
 * here; the block's show-all opens the same list again with [showAll] set.
 */
class ProfileAwardFragment(
    val mergedUserResult: MergedUserResult,
    val isSelf: Boolean,
    val showAll: Boolean,
    private val title: String,
    val awards: List<AwardsItem>,
) : BaseFragment() {

    /** The block's title view. */
    class TitleBinding(val titleTextView: TextView)

    var titleBinding: TitleBinding? = null

    /** The recognition state shared with the award's posts screen (the award tapped). */
    val viewModelLazy: Lazy<RecognitionViewModel> = lazy { ViewModelProvider(requireActivity(), viewModelFactory)[RecognitionViewModel::class.java] }

    /** The title the posts screen of an award shows when it goes back to this list. */
    val titleForAwardShowAll: String get() = title

    /** A pull to refresh asks for the list to be drawn again. */
    var needsReload = false
    private var awardsList: RecyclerView? = null

    /** Draws [items] again when a reload is due. */
    fun setAwards(items: List<AwardsItem>) {
        if (!needsReload) return
        awardsList?.adapter = AwardsAdapter(items, FragmentActionListener(this, 0))
        needsReload = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.zeus_profile_awards, container, false)
        val titleView = view.findViewById<TextView>(R.id.profileAwardsTitle)
        titleView.text = title.ifEmpty { getString(R.string.recognition_people_recognize_title) }
        titleBinding = TitleBinding(titleView)

        val list = view.findViewById<RecyclerView>(R.id.profileAwardsList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = AwardsAdapter(awards, FragmentActionListener(this, 0))
        awardsList = list

        val recognize = view.findViewById<View>(R.id.profileAwardsRecognize)
        recognize.visibility = if (isSelf) View.GONE else View.VISIBLE
        recognize.setOnClickListener(AwardClickListener(this, 0))
        val showAllView = view.findViewById<View>(R.id.profileAwardsShowAll)
        showAllView.visibility = if (showAll || awards.isEmpty()) View.GONE else View.VISIBLE
        showAllView.setOnClickListener(AwardClickListener(this, 1))
        return view
    }

    override fun onDestroyView() {
        titleBinding = null
        super.onDestroyView()
    }

    /** One row per award: its name, with the count when given more than once; a tap opens its posts. */
    private class AwardsAdapter(private val awards: List<AwardsItem>, private val listener: IRecyclerViewClickListener<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val award = awards[position]
            val name = award.awardName ?: award.name ?: ""
            (holder.itemView as TextView).text = if (award.count > 1) "$name (${award.count})" else name
            holder.itemView.setOnClickListener { listener.onItemClick(award) }
        }

        override fun getItemCount(): Int = awards.size
    }
}
