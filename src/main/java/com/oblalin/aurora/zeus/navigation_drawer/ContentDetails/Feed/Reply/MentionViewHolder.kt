package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.simpplr.cb.envestnet.R
import mentionmodel.MentionItem

/**
 * A row of the type-2 mention picker (search_others_adapter_row): a person, site or topic. A tap
 * hands the mention to the adapter's host, which must be a MentionSelection.
 */
class MentionViewHolder(private val adapter: ListingAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    val siteImage: ImageView = itemView.findViewById(R.id.imageTitleMain)
    val siteLayout: RelativeLayout = itemView.findViewById(R.id.imageTitleMainLayout)
    val profileImage: ImageView = itemView.findViewById(R.id.imageTitleMain_circular)
    val nameText: TextView = itemView.findViewById(R.id.textViewContentTitle)
    val privateSiteIcon: ImageView = itemView.findViewById(R.id.iv_lock)
    val subtitleView: TextView = itemView.findViewById(R.id.textViewDesignation)
    val peopleLayout: LinearLayout = itemView.findViewById(R.id.eventlayout)
    val profileLayout: RelativeLayout = itemView.findViewById(R.id.profilePicImageLayout)
    val iconLayout: RelativeLayout = itemView.findViewById(R.id.image)

    init {
        adapter.owner = itemView.context
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = (adapter.items as ArrayList<*>)[position] as MentionItem
        val mention = AuthoredBy()
        mention.setName(item.getName())
        mention.setUrl(item.getUrl())
        mention.setImg(item.getImg())
        mention.setId(item.getId())
        // Topics carry no user; people and sites carry the user id, the list type and the
        // private-site flag (1 or -1).
        if (item.getListType().equals("topics", ignoreCase = true)) {
            mention.setType("topics")
        } else {
            mention.setUserId(item.getSfUserId())
            mention.setType(item.getListType())
            mention.setIsPrivateSite(if (item.getIsPrivate()) 1 else -1)
        }
        (adapter.host as MentionPeopleNewAdapter.MentionSelection).setSelectedMention(mention)
    }
}
