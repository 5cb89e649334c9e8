/*
 * When a poll option is checked, restyles the TextView with the brand colour and a border drawable
 * from the fragment, then stores the checked id in both the FeedPoll and the fragment's
 * defaultPollPosition.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.widget.RadioGroup;
import android.widget.TextView;

import app.config2.AppPreferences;

import com.oblalin.aurora.sfcore.model.feed.FeedPoll;

public final class PollCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final ReplyFragment fragment;
    public final TextView textView;
    public final FeedPoll poll;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int status = ReplyFragment.defaultStatus;
        ReplyFragment replyFragment = fragment;
        replyFragment.getClass();
        textView.setTextColor(AppPreferences.getBrandColor());
        textView.setBackground(replyFragment.createBorderDrawable(true));
        // RadioGroup passes the checked button's view id, not its index, and passes -1 when the
        // selection is cleared; both values are stored unchanged.
        poll.setSelectedPollPosition(i);
        replyFragment.defaultPollPosition = i;
    }

    public PollCheckedListener(ReplyFragment fragment, TextView textView, FeedPoll feedPoll) {
        this.fragment = fragment;
        this.textView = textView;
        poll = feedPoll;
    }
}
