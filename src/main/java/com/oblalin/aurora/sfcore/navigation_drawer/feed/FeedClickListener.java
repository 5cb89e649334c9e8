/*
 * Handles taps in a feed row, and kind picks the action: 0 opens a post's link preview, 1 opens a
 * shared link preview, and any other value records a poll vote. For links, video entries go to a
 * stream app when the URL is recognised as a stream URL. A second branch sends them to the plain
 * URL opener for one named provider, and the rest go to the generic video opener. Non-video links
 * open the URL stored as the preview view's tag. A vote changes the poll model in place and passes
 * the chosen answer to the feed fragment if one is attached.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.content.Context;
import android.view.View;

import analytics2.AnalyticsLogger;

import app.ui.AppUtils;

import app.util.CommonUtils;

import com.oblalin.aurora.sfcore.NetworkActivity;

public final class FeedClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedAdapter feed;
    public final Object target, extra;

    public FeedClickListener(FeedAdapter feed, Object target, Object extra, int kind) {
        this.kind = kind;
        this.feed = feed;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        FeedAdapter feed = this.feed;
        Object extra = this.extra;
        Object target = this.target;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // Kind 0 reads the URL for the stream check from the link preview view's tag, so
                // that tag must be set.
                links.ExternalLink externalLink = (links.ExternalLink) target;
                if (externalLink.getType().equalsIgnoreCase("video")) {
                    FeedPostViewHolder feedPostViewHolder = (FeedPostViewHolder) extra;
                    if (AppUtils.isMicrosoftStreamUrl(feedPostViewHolder.linkPreview.getTag().toString())) {
                        AppUtils.openInStreamApp(feed.context, feedPostViewHolder.linkPreview.getTag().toString());
                    } else if (AppUtils.isNonEmpty(externalLink.getProviderName()) && externalLink.getProviderName().equalsIgnoreCase("Panopto")) {
                        AppUtils.openUrlIfNotNull(feed.context, externalLink.getUrl());
                    } else {
                        // Any other video link goes to the generic opener, which also gets the
                        // adapter's feedType.
                        AppUtils.openVideoLink(externalLink, feed.context, feed.feedType);
                    }
                } else {
                    FeedPostViewHolder feedPostViewHolder = (FeedPostViewHolder) extra;
                    AppUtils.openUrlSafely(feed.context, feedPostViewHolder.linkPreview.getTag().toString());
                }
                return;
            }
            case 1: {
                links.ExternalLink externalLink = (links.ExternalLink) target;
                if (externalLink.getType().equalsIgnoreCase("video")) {
                    // Unlike kind 0, the stream check and launch use the link model's own URL;
                    // only non-video links fall back to the shared preview's tag.
                    if (AppUtils.isMicrosoftStreamUrl(externalLink.getUrl())) {
                        AppUtils.openInStreamApp(feed.context, externalLink.getUrl());
                    } else if (AppUtils.isNonEmpty(externalLink.getProviderName()) && externalLink.getProviderName().equalsIgnoreCase("Panopto")) {
                        AppUtils.openUrlIfNotNull(feed.context, externalLink.getUrl());
                    } else {
                        AppUtils.openVideoLink(externalLink, feed.context, feed.feedType);
                    }
                } else {
                    FeedPostViewHolder feedPostViewHolder = (FeedPostViewHolder) extra;
                    AppUtils.openUrlSafely(feed.context, feedPostViewHolder.sharedLinkPreview.getTag().toString());
                } return;
            }
            default: {
                Context context = feed.context;
                // When offline no vote is recorded, and an error is shown only if the context is a
                // NetworkActivity; otherwise the tap does nothing.
                if (AppUtils.isNetworkAvailable()) {
                    AnalyticsLogger.getInstance().logPollTapped();
                    com.oblalin.aurora.sfcore.model.feed.FeedPoll feedPoll = (com.oblalin.aurora.sfcore.model.feed.FeedPoll) target;
                    int tappedPosition = feedPoll.getSelectedPollPosition();
                    // A position of -1 means no answer is selected, so the tap changes nothing.
                    if (tappedPosition > -1) {
                        // The vote is applied locally first: hasVoted is set, and both the chosen
                        // answer's count and the poll total go up by one before the percentages
                        // are recomputed.
                        feedPoll.setHasVoted(true);
                        com.oblalin.aurora.sfcore.model.feed.PollAnswer pollAnswer = feedPoll.getListOfAnswers().get(tappedPosition);
                        pollAnswer.setVoteCount(pollAnswer.getVoteCount() + 1);
                        feedPoll.setTotalVotes(feedPoll.getTotalVotes() + 1);
                        // Recompute every answer's share from the updated totals
                        for (com.oblalin.aurora.sfcore.model.feed.PollAnswer answer : feedPoll.getListOfAnswers()) {
                            // Integer division truncates: with counts 1 and 2 out of 3 in total,
                            // the shares become 33 and 66.
                            answer.setPercentage(answer.getVoteCount() * 100 / feedPoll.getTotalVotes());
                        }
                        feed.d();
                        // Here extra must be the poll's FeedItem2; its id and the chosen answer's
                        // id are passed to updateVote.
                        if (feed.feedFragment != null)
                            feed.feedFragment.updateVote(((com.oblalin.aurora.sfcore.model.feed.FeedItem2) extra).getId(), feedPoll.getListOfAnswers().get(tappedPosition).getId());
                    }
                } else if (feed.context instanceof NetworkActivity) {
                    CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", (NetworkActivity) feed.context);
                }
            }
        }
    }
}
