/*
 * View holder for one row of a mention suggestion list. It looks up the row's views once, exposes
 * them to ListingAdapter through getters, and on a tap turns the tapped MentionItem into an
 * AuthoredBy that it hands to the adapter's host. Construction writes the row's context into the
 * adapter's owner field and then casts that field to Context to tint the sites drawable. The tap
 * path reads the adapter's items by the holder's current adapter position. The items must
 * therefore be an ArrayList of MentionItem in displayed order, and the host must implement
 * MentionPeopleNewAdapter.MentionSelection.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ListingAdapter;
import mentionmodel.MentionItem;
import app.ui.AppUtils;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;

import java.util.ArrayList;

public final class MentionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Read when a tap happens, so a click always looks up the adapter's current items and host.
     */
    public final ListingAdapter adapter;
    public final RelativeLayout profilePicLayout;
    public final RelativeLayout imageLayout;
    public final ImageView circularTitleImage;
    public final ImageView titleImage;
    public final RelativeLayout titleImageLayout;
    public final TextView contentTitle;
    public final ImageView lockIcon;
    public final TextView designation;
    public final LinearLayout eventLayout;

    public MentionViewHolder(final ListingAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Must be set before the tint call at the end of the constructor, which casts owner to
        // Context.
        adapter.owner = itemView.getContext();
        itemView.setOnClickListener(this);
        titleImage = (ImageView) itemView.findViewById(R.id.imageTitleMain);
        titleImageLayout = (RelativeLayout) itemView.findViewById(R.id.imageTitleMainLayout);
        circularTitleImage = (ImageView) itemView.findViewById(R.id.imageTitleMain_circular);
        contentTitle = (TextView) itemView.findViewById(R.id.textViewContentTitle);
        lockIcon = (ImageView) itemView.findViewById(R.id.iv_lock);
        designation = (TextView) itemView.findViewById(R.id.textViewDesignation);
        TextView monthDate = (TextView) itemView.findViewById(R.id.monthDate);
        TextView monthMonth = (TextView) itemView.findViewById(R.id.monthMonth);
        eventLayout = (LinearLayout) itemView.findViewById(R.id.eventlayout);
        LinearLayout recentlayout = (LinearLayout) itemView.findViewById(R.id.recentsearchlayout);
        LinearLayout otherLayout = (LinearLayout) itemView.findViewById(R.id.othercontentlayout);
        profilePicLayout = (RelativeLayout) itemView.findViewById(R.id.profilePicImageLayout);
        // This id is resolved through a different R class from the other lookups.
        imageLayout = (RelativeLayout) itemView.findViewById(sdk.pendo.io.R.id.image);
        AppUtils.tintResourceDrawable(R.drawable.sites, (Context) adapter.owner);
    }

    @Override
    public void onClick(View v) {
        // -1 is RecyclerView.NO_POSITION, which the holder reports when it is not bound to a
        // position, for example while its row is being removed; the tap is then ignored.
        if (this.getAdapterPosition() != -1) {
            // The list type is compared without regard to case, so "Topics" also takes the topic
            // branch, while a null or empty type falls to the general branch.
            if (((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getListType() != null && !((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getListType().isEmpty() && ((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getListType().equalsIgnoreCase("topics")) {
                AuthoredBy selctedMention = new AuthoredBy();
                selctedMention.setName(((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getName());
                selctedMention.setUrl(((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getUrl());
                selctedMention.setImg(((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getImg());
                selctedMention.setId(((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getId());
                // Topic mentions carry id, name, url and image but no user id or privacy flag, and
                // their type is always the lowercase "topics".
                selctedMention.setType("topics");
                ((MentionPeopleNewAdapter.MentionSelection) this.adapter.host).setSelectedMention(selctedMention);
            } else {
                AuthoredBy selctedMention = new AuthoredBy();
                selctedMention.setName(((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getName());
                selctedMention.setUrl(((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getUrl());
                // Non-topic mentions also carry getSfUserId as the user id and keep their own list
                // type.
                selctedMention.setUserId(((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getSfUserId());
                selctedMention.setImg(((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getImg());
                selctedMention.setType(((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getListType());
                // Privacy is encoded as 1 for private and -1 for not private, never 0.
                if (((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getIsPrivate()) {
                    selctedMention.setIsPrivateSite(1);
                } else {
                    selctedMention.setIsPrivateSite(-1);
                }
                selctedMention.setId(((MentionItem) ((ArrayList) this.adapter.items).get(this.getAdapterPosition())).getId());
                ((MentionPeopleNewAdapter.MentionSelection) this.adapter.host).setSelectedMention(selctedMention);
            }
        }
    }

    // The row's views under the names that ListingAdapter binds them by.
    public ImageView getPrivateSiteIcon() { return lockIcon; }
    public TextView getNameText() { return contentTitle; }
    public TextView getSubtitleView() { return designation; }
    public ImageView getProfileImage() { return circularTitleImage; }
    public ImageView getSiteImage() { return titleImage; }
    public RelativeLayout getSiteLayout() { return titleImageLayout; }
    public RelativeLayout getProfileLayout() { return profilePicLayout; }
    public RelativeLayout getIconLayout() { return imageLayout; }
    public LinearLayout getPeopleLayout() { return eventLayout; }
}
