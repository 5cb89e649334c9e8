/*
 * Click listener that opens the profile of a PeopleItem through ProfileLauncher. It uses the
 * ReplyFragment's current activity and the item's people id. Mode 0 and every other mode do the
 * same thing.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.navigation.ProfileLauncher;

import com.oblalin.aurora.commons.model.people.PeopleItem;

public final class PeopleClickListener implements View.OnClickListener {
    public final PeopleItem item;
    public final ReplyFragment fragment;
    public final int mode;

    public PeopleClickListener(ReplyFragment replyFragment, PeopleItem peopleItem, int i) {
        this.mode = i;
        this.fragment = replyFragment;
        this.item = peopleItem;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            default:
                int i = ReplyFragment.defaultStatus;
                Fragment replyFragment = this.fragment;
                // getClass() throws NullPointerException if the fragment reference is null, before
                // getActivity is reached.
                replyFragment.getClass();
                // The activity is whatever the fragment is attached to when the click happens, not
                // when the listener was built.
                ProfileLauncher.openProfile(replyFragment.getActivity(), this.item.getPeopleId());
                return;
            case 0:
                int i2 = ReplyFragment.defaultStatus;
                Fragment replyFragment2 = this.fragment;
                replyFragment2.getClass();
                ProfileLauncher.openProfile(replyFragment2.getActivity(), this.item.getPeopleId());
                return;
        }
    }
}
