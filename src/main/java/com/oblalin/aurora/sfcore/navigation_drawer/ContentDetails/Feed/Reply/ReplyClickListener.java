/*
 * Click handler shared by the reply, feed and event lists, with the action chosen by mode. Modes
 * 0, 4 and 6 open an image gallery activity with the attachment list serialized to JSON and the
 * tapped position. Modes 1, 3 and 5 and the default mode are dialog retry buttons: when the
 * network is up and the item has a body they resend a failed comment or post, and the dialog is
 * cancelled in every outcome. Mode 2 logs a content referral and opens the event detail screen.
 * owner and dialog are cast per mode, so the constructor and mode must agree.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.r0_2;

import analytics2.AnalyticsLogger;
import app.context.BaseApplication;
import model2.EventItem;
import app.events2.EventsAdapter;
import app.devicetoken.MyUtility;
import logging.Logger;
import app.ui.AppUtils;

import com.google.gson.Gson;
import com.oblalin.aurora.commons.model.report.ToxicityResult;
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity;
import com.oblalin.aurora.sfcore.model.feed.AttachedFile;
import com.oblalin.aurora.sfcore.model.feed.FeedComment;
import com.oblalin.aurora.sfcore.model.feed.FeedItem2;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedAdapter;
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem;
import com.oblalin.aurora.zeus.model.feed.FeedContent;
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter;
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ReplyClickListener implements View.OnClickListener {
    /**
     * Modes 0 and 1 expect a ReplyFeedAdapter, 2 an EventsAdapter, 3 a FeedAdapter, 4 and 5 a
     * ReplyListAdapter, 6 a ReplyFragment, and any other value a FeedListAdapter.
     */
    public final int mode;
    public final Object owner;
    /**
     * Index into the owner's list or the stored list. get() throws IndexOutOfBoundsException when
     * it is outside that list.
     */
    public final int position;
    // Holds either the Dialog or the item list, depending on the constructor used.
    public final Object dialog;

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                ReplyFeedAdapter adapter = (ReplyFeedAdapter) owner;
                // The whole list goes to the gallery along with position, so the gallery can open
                // on the tapped item while still letting the user page through the others.
                adapter.context.startActivity(new Intent(adapter.context, LanleTecActivity.class)
                        .putExtra("IS_SCREEN_FEED_REPLY", true).putExtra("comingFrom", "reply")
                        .putExtra("myjsons", new Gson().toJson((List) dialog)).putExtra("position", position));
                return;
            }
            case 1:
                // When offline, or when the item or its body is null, execution falls through to
                // the final cancel and nothing is resent.
                if (AppUtils.isNetworkAvailable()) {
                    ReplyFeedAdapter adapter = (ReplyFeedAdapter) owner;
                    if (adapter.items.get(position) != null) {
                        List items = adapter.items;
                        if (((FeedComment) items.get(position)).getBody() != null) {
                            // Text, image files, request id and toxicity result are all read from
                            // the same item, so the resend reuses what the failed comment carried.
                            String replyText = ((FeedComment) items.get(position)).getBodyRealText();
                            List<AttachedFile> list = ((FeedComment) items.get(position)).getAttachedImagesFiles();
                            int requestId = ((FeedComment) items.get(position)).getRequestId();
                            ToxicityResult toxicityResult = ((FeedComment) items.get(position)).getToxicityResult();
                            ReplyFragment fragment = adapter.fragment;
                            ArrayList replies = fragment.replies;
                            // Before the resend, the fragment's copy is marked "post" and passed
                            // to e(position). This happens only when replies is non-empty and its
                            // size is greater than position.
                            if (replies != null && replies.size() > 0 && fragment.replies.size() > position) {
                                fragment.replies.get(position).setPostType("post");
                                // Redraws just that row so the changed post type shows at once,
                                // before the resend finishes.
                                fragment.replyAdapter.notifyItemChanged(position);
                            }
                            // The resend goes through the toxicity check again, using the
                            // fragment's mention list and cursorEnd plus the item's earlier
                            // toxicity result.
                            fragment.commentComposer.fetchToxicity(replyText, fragment.mentionableUsers, fragment.cursorEnd, list, requestId, toxicityResult);
                            ((Dialog) dialog).cancel();
                            // Returning here skips the fallback cancel, so the dialog is cancelled
                            // exactly once.
                            return;
                        }
                    }
                }
                ((Dialog) dialog).cancel();
                return;
            case 2:
                try {
                    // Example: a non-empty siteId gives "site_events"; a null or empty siteId
                    // gives "event_listing".
                    String screenName = AppUtils.isNonEmpty(((EventsAdapter) owner).siteId) ? "site_events" : "event_listing";
                    // Both the list and the tapped entry are checked for null before any field is
                    // read.
                    if (((ArrayList) dialog) != null && ((ArrayList) dialog).get(position) != null) {
                        // The referral is logged before the detail screen starts, with "event" as
                        // the content type and "events_listing" as the source.
                        AnalyticsLogger.getInstance().logContentReferral(((EventItem) ((ArrayList) dialog).get(position)).getContentId(), "event", "events_listing", "");
                        // pendingUrl is set before the detail activity starts.
                        BaseApplication.instance.pendingUrl = "events_listing";
                        ((EventsAdapter) owner).viewContext.startActivity(new Intent(((EventsAdapter) owner).viewContext, DetailActivity_All.class).putExtra("contentType", "EventDetail").putExtra("showApprovreject", false).putExtra("title", ((EventItem) ((ArrayList) dialog).get(position)).getTitle()).putExtra("contentId", ((EventItem) ((ArrayList) dialog).get(position)).getContentId()).putExtra("screenName", screenName));
                    }
                } catch (Exception e) {
                    // Any exception in this branch (a cast, the index or the launch) is printed
                    // and logged, and the click then does nothing more.
                    e.printStackTrace();
                    Logger.logException(e);
                }
                return;
            case 3:
                if (AppUtils.isNetworkAvailable()) {
                    FeedAdapter feedAdapter = (FeedAdapter) owner;
                    // Same guard chain as mode 1, but over the FeedAdapter's posts.
                    if (feedAdapter.posts.get(position) != null) {
                        List posts = feedAdapter.posts;
                        if (((FeedItem2) posts.get(position)).getBody() != null) {
                            List<AttachedFile> list = ((FeedItem2) posts.get(position)).getAttachedImagesFiles();
                            String body = ((FeedItem2) posts.get(position)).getBody();
                            // Passes the raw getBody() text; the default mode passes
                            // getBodyRealText() instead.
                            feedAdapter.feedFragment.retryFailedComment(list, position, body);
                            ((Dialog) dialog).cancel();
                            return;
                        }
                    }
                }
                ((Dialog) dialog).cancel();
                return;
            case 4: {
                ReplyListAdapter adapter = (ReplyListAdapter) owner;
                // Same extras as mode 0, but the target is the gallery activity in the zeus
                // package, started from this adapter's context.
                adapter.context.startActivity(new Intent(adapter.context, com.oblalin.aurora.zeus.album.view.LanleTecActivity.class)
                        .putExtra("IS_SCREEN_FEED_REPLY", true).putExtra("comingFrom", "reply")
                        .putExtra("myjsons", new Gson().toJson((List) dialog)).putExtra("position", position));
                return;
            }
            case 5:
                // Checks the network through MyUtility rather than AppUtils, as mode 6's sibling
                // retry modes in the zeus package also do.
                if (MyUtility.isNetworkAvailable()) {
                    ReplyListAdapter adapter = (ReplyListAdapter) owner;
                    if (adapter.items.get(position) != null) {
                        List items = adapter.items;
                        if (((FeedContent) items.get(position)).getBody() != null) {
                            String replyText = ((FeedContent) items.get(position)).getBodyRealText();
                            List<AttachedFileItem> list = ((FeedContent) items.get(position)).getAttachedImagesFiles();
                            int requestId = ((FeedContent) items.get(position)).getRequestId();
                            com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment replyFragment = adapter.replyFragment;
                            ArrayList recentComments = replyFragment.recentComments;
                            // The guard matches mode 1: the list must be non-empty and its size
                            // greater than position.
                            if (recentComments != null && recentComments.size() > 0 && replyFragment.recentComments.size() > position) {
                                replyFragment.recentComments.get(position).setPostType("post");
                                replyFragment.commentsAdapter.e(position);
                            }
                            // Unlike mode 1 there is no toxicity result: the fragment's
                            // selectedFiles and contentId go along with the item's text, files and
                            // request id.
                            replyFragment.writePostViewModel.resendComment(replyText, replyFragment.selectedFiles, replyFragment.contentId, list, requestId);
                            ((Dialog) dialog).cancel();
                            return;
                        }
                    }
                }
                ((Dialog) dialog).cancel();
                return;
            case 6: {
                com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment replyFragment = (com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment) owner;
                // Unlike modes 0 and 4, comingFrom is "comment" and the starting context is the
                // fragment's host activity.
                replyFragment.hostActivity.startActivity(new Intent(replyFragment.hostActivity,
                        com.oblalin.aurora.zeus.album.view.LanleTecActivity.class)
                        .putExtra("IS_SCREEN_FEED_REPLY", true).putExtra("comingFrom", "comment")
                        .putExtra("myjsons", new Gson().toJson((List) dialog)).putExtra("position", position));
                return;
            }
            default:
                // The default mode is the zeus counterpart of mode 3, using FeedListAdapter posts
                // and getBodyRealText().
                if (MyUtility.isNetworkAvailable()) {
                    FeedListAdapter feedListAdapter = (FeedListAdapter) owner;
                    if (feedListAdapter.posts.get(position) != null) {
                        List posts = feedListAdapter.posts;
                        if (((FeedContent) posts.get(position)).getBody() != null) {
                            List<AttachedFileItem> list = ((FeedContent) posts.get(position)).getAttachedImagesFiles();
                            String body = ((FeedContent) posts.get(position)).getBodyRealText();
                            feedListAdapter.feedFragment.retryFailedComment(list, position, body);
                            ((Dialog) dialog).cancel();
                            return;
                        }
                    }
                }
                ((Dialog) dialog).cancel();
                return;
        }

    }

    /**
     * Used by the retry modes; the Dialog is kept in the dialog field and cancelled after the
     * click.
     */
    public ReplyClickListener(r0_2 adapter, int position, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * Used by modes 0, 2, 4 and 6; the list is kept in the dialog field and is cast to List or
     * ArrayList when read.
     */
    public ReplyClickListener(Object owner, ArrayList strings, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = strings;
        this.position = position;
    }
}
