/*
 * Handles taps on a reply's external link: video links play inside the fragment, and any other
 * link opens the URL stored as a tag on one of the fragment's labels. Mode 0 reads countLabel2's
 * tag and every other mode reads countLabel8's.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.view.View;

import app.ui.AppUtils;
import links.ExternalLink;

public final class ReplyItemClickListener implements View.OnClickListener {
    public final ExternalLink item;
    public final ReplyFragment fragment;
    public final int mode;

    public ReplyItemClickListener(ReplyFragment replyFragment, ExternalLink externalLink, int mode) {
        this.mode = mode;
        this.fragment = replyFragment;
        this.item = externalLink;
    }

    public final void onClick(View view) {
        int mode = this.mode;
        ExternalLink externalLink = this.item;
        ReplyFragment replyFragment = this.fragment;
        switch (mode) {
            case 0:
                replyFragment.getClass();
                // The link type must not be null, and the match ignores case.
                if (externalLink.getType().equalsIgnoreCase("video")) {
                    replyFragment.playVideo(externalLink);
                    return;
                } else {
                    // The URL comes from the view tag, not from the link object, so the tag must
                    // be set before the tap or toString throws.
                    AppUtils.openUrlSafely(replyFragment.hostActivity, replyFragment.countLabel2.getTag().toString());
                    return;
                }
            default:
                replyFragment.getClass();
                if (externalLink.getType().equalsIgnoreCase("video")) {
                    replyFragment.playVideo(externalLink);
                    return;
                } else {
                    AppUtils.openUrlSafely(replyFragment.hostActivity, replyFragment.countLabel8.getTag().toString());
                    return;
                }
        }
    }
}
