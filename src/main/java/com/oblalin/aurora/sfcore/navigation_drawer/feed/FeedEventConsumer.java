/*
 * Routes feed events to one FeedFragment, with a separate consumer instance for each event kind
 * chosen by eventType at construction. accept switches on eventType and casts the incoming object
 * to the type that kind expects: item updates, votes, show-more toggles, feed mode changes, post
 * lifecycle items, removal pairs and favorite changes. Every branch reads and changes the
 * fragment's feedItems list, the adapter's posts list or fragment flags directly, so this class
 * and the fragment share that state. The update and post branches skip index 0 and put new posts
 * at index 1, and the removal branch checks whether a lone remaining item is a writepost entry.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import app.ui.AppUtils;
import app.ui.NavigationTab;

import com.oblalin.aurora.commons.model.feed.AuthoredBy;
import com.oblalin.aurora.sfcore.model.feed.AttachedFile;
import com.oblalin.aurora.sfcore.model.feed.FeedFile;
import com.oblalin.aurora.sfcore.model.feed.FeedItem2;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;

import analytics.events.AnalyticsEvent;
import analytics.events.AnalyticsTracker;
import analytics2.AnalyticsLogger;
import app.config2.AppPreferences;
import app.context.BaseApplication;
import app.events.RxEventBus;
import app.util.CommonUtils;
import feed.event.CommentCountEvent;
import feed.event.FeedFavoriteEvent;
import feed.event.FeedItemUpdatedEvent;
import feed.event.FeedModeEvent;
import feed.event.FeedVoteEvent;
import feed.event.ShowMoreEvent;
import logging.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Holds only the target fragment and a branch selector. If a consumer built with one eventType is
 * handed an object of another type, accept throws ClassCastException.
 */
public final class FeedEventConsumer implements Consumer {
    /**
     * Selects the branch in accept: 0 item update, 1 vote, 2 show more, 3 feed mode, 4 post
     * lifecycle, 5 removal by id, and any other value favorite state.
     */
    public final int eventType;
    public final FeedFragment fragment;

    /**
     * Each cast happens before any try block, so an object that does not match the selected branch
     * throws ClassCastException to the caller.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.eventType) {
            case 0:
                FeedItemUpdatedEvent feedItemUpdatedEvent = (FeedItemUpdatedEvent) obj;
                FeedFragment feedFragment = this.fragment;
                // Acts only while the fragment is added; otherwise the event is dropped without
                // any change.
                if (feedFragment.isAdded()) {
                    try {
                        // Sends a comment-reply analytics event only when the event's contentId is
                        // non-empty and equals, ignoring case, this fragment's contentId argument.
                        // Missing arguments throw NullPointerException, which the catch below
                        // handles.
                        if (AppUtils.isNonEmpty(feedItemUpdatedEvent.contentId) && feedItemUpdatedEvent.contentId.equalsIgnoreCase(feedFragment.getArguments().getString("contentId"))) {
                            feedFragment.sendAnalyticsEvent(AnalyticsEvent.commentReply, feedFragment.getArguments().getString("contentId"), feedFragment.getArguments().getString("contentType"));
                        }
                        // Starts at 1, so the item at index 0 is never replaced. Null entries are
                        // skipped, and every entry with a matching id is replaced and passed to
                        // the adapter, not just the first.
                        for (int i = 1; i < feedFragment.feedItems.size(); i++) {
                            if (feedFragment.feedItems.get(i) != null && ((FeedItem2) feedFragment.feedItems.get(i)).getId().equalsIgnoreCase(feedItemUpdatedEvent.itemId)) {
                                feedFragment.feedItems.set(i, feedItemUpdatedEvent.item);
                                feedFragment.feedAdapter.e(i);
                            }
                        }
                        return;
                    } catch (Exception e) {
                        Logger.logException(e);
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 1:
                FeedVoteEvent feedVoteEvent = (FeedVoteEvent) obj;
                FeedFragment voteFragment = this.fragment;
                FeedItem2 selectedItem = voteFragment.selectedFeedItem;
                // Reacts only when the vote is for the item the fragment has selected. The adapter
                // call here takes no position.
                if (selectedItem != null && feedVoteEvent.feedId.equals(selectedItem.getId())) {
                    voteFragment.feedAdapter.d();
                    return;
                }
                return;
            case 2:
                ShowMoreEvent showMoreEvent = (ShowMoreEvent) obj;
                this.fragment.getClass();
                int itemPosition = showMoreEvent.position;
                boolean showing = showMoreEvent.showing;
                ArrayList itemList = this.fragment.feedItems;
                // Positions at or beyond the list end are ignored. The flag is stored on the item,
                // and this branch makes no adapter call.
                if (itemList != null && itemList.size() > itemPosition) {
                    ((FeedItem2) this.fragment.feedItems.get(itemPosition)).setShowMoreShowing(showing);
                    return;
                }
                return;
            case 3:
                FeedModeEvent feedModeEvent = (FeedModeEvent) obj;
                FeedFragment modeFragment = this.fragment;
                modeFragment.getClass();
                // Fires only when the feed is being turned off, the feed is visible and the host
                // activity, which must be a BaseActivity, has not yet been marked navigated.
                if (!feedModeEvent.feedOn && modeFragment.isFeedVisible() && !((BaseActivity) modeFragment.getActivity()).navigated) {
                    ((BaseActivity) modeFragment.getActivity()).navigated = true;
                    if (modeFragment.canLoadMore) {
                        FragmentActivity activity = modeFragment.getActivity();
                        modeFragment.feedActionHelper.showPrompt(activity, null, modeFragment);
                    }
                }
                return;
            case 4:
                FeedItem2 postItem = (FeedItem2) obj;
                FeedFragment postFragment = this.fragment;
                // Drops the item while the fragment is detached or loading, or when the item is
                // null. The response string, which must be non-null, then selects posting, added,
                // failed or retry handling, and any other response does nothing.
                if (postFragment.isAdded() && !postFragment.isLoading && postItem != null) {
                    // posting: builds a local placeholder from the draft and puts it at the top
                    // before the server reply arrives. Its requestId is what links it to the later
                    // added or failed response.
                    if (postItem.getResponse().equalsIgnoreCase("posting")) {
                        NavigationTab comingFrom = postFragment.comingFrom;
                        NavigationTab contentTab = NavigationTab.CONTENT;
                        if (comingFrom == contentTab) {
                            postFragment.sendAnalyticsEvent(AnalyticsEvent.contentComment, postFragment.getArguments().getString("contentId"), postFragment.getArguments().getString("contentType"));
                        }
                        List<AttachedFile> attachedImagesFiles = postItem.getAttachedImagesFiles();
                        FeedItem2 newPost = new FeedItem2();
                        newPost.setBody(postItem.getBody());
                        // createdAt is the current UTC clock plus the user's stored time zone
                        // value in milliseconds, formatted with no zone suffix. For example,
                        // 12:00:00 UTC with a value of 3600000 gives 13:00:00.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("utc"));
                        long time = new Date().getTime();
                        AppPreferences.getInstance();
                        newPost.setCreatedAt(simpleDateFormat.format(Long.valueOf(AppPreferences.getCurrentUserTimeZone().longValue() + time)));
                        newPost.setIsLiked(false);
                        newPost.setIsFavorited(false);
                        newPost.setLikeId("");
                        // Recognition drafts copy the award fields and the awarded-to and
                        // awarded-by fields. For subtype RECOGNITION the message gets mention
                        // links, and the raw message set first is replaced two lines later. For
                        // other subtypes the body gets the links. getSubType must be non-null
                        // here.
                        if (postItem.getPostType() != null && postItem.getPostType().equals("recognition")) {
                            newPost.setPostType("recognition");
                            newPost.setRecognitionAwardId(postItem.getRecognitionAwardId());
                            newPost.setAwardDetail(postItem.getAwardDetail());
                            if (postItem.getSubType().equals("RECOGNITION")) {
                                newPost.setSubType("RECOGNITION");
                                newPost.setDraleLorMessage(postItem.getDraleLorMessage());
                                newPost.setRecognitionActivityItem(postItem.getRecognitionActivityItem());
                                newPost.setDraleLorMessage(FeedFragment.linkifyMentions(postItem.getDraleLorMessage(), postItem.getUserMentionedList()));
                            } else {
                                newPost.setBody(FeedFragment.linkifyMentions(postItem.getBody(), postItem.getUserMentionedList()));
                            }
                            newPost.setRecognitionAwardedTo(postItem.getRecognitionAwardedTo());
                            newPost.setRecognitionAwardedBy(postItem.getRecognitionAwardedBy());
                        } else {
                            newPost.setPostType("post");
                        }
                        newPost.setRecentComments(null);
                        newPost.setLikeCount(0);
                        // An empty id marks the placeholder. The added branch can still find it by
                        // requestId, because this id will not equal the server id.
                        newPost.setId("");
                        newPost.setRequestId(postItem.getRequestId());
                        // Converts each attachment to a FeedFile. For videos, the entry id
                        // replaces the file id and is also the video id, and the thumbnail is
                        // copied.
                        if (attachedImagesFiles != null && attachedImagesFiles.size() > 0) {
                            ArrayList<FeedFile> files = new ArrayList<>();
                            for (int i = 0; i < attachedImagesFiles.size(); i++) {
                                FeedFile feedFile = new FeedFile();
                                feedFile.setId(attachedImagesFiles.get(i).getFileId());
                                feedFile.setImage(attachedImagesFiles.get(i).isImage());
                                feedFile.setVideo(attachedImagesFiles.get(i).isVideo());
                                if (attachedImagesFiles.get(i).isVideo()) {
                                    feedFile.setContext("native_video");
                                    feedFile.setVideoId(attachedImagesFiles.get(i).getEntryId());
                                    feedFile.setId(attachedImagesFiles.get(i).getEntryId());
                                    feedFile.setThumbnail(attachedImagesFiles.get(i).getThumbnail());
                                }
                                feedFile.setName(attachedImagesFiles.get(i).getName());
                                feedFile.setTitle(attachedImagesFiles.get(i).getTitle());
                                feedFile.setUrl(attachedImagesFiles.get(i).getUrl());
                                feedFile.setType(attachedImagesFiles.get(i).getType());
                                feedFile.setSize(attachedImagesFiles.get(i).getSize());
                                feedFile.setProvider(attachedImagesFiles.get(i).getProvider());
                                feedFile.setRootDirectory(attachedImagesFiles.get(i).getRootDirectory());
                                feedFile.setFileExtension(attachedImagesFiles.get(i).getFileExtension());
                                files.add(feedFile);
                            }
                            newPost.setListOfFiles(files);
                        }
                        // The original attachment list is kept on the post alongside the converted
                        // FeedFile list.
                        newPost.setAttachedImagesFiles(postItem.getAttachedImagesFiles());
                        newPost.setUserMentionedList(postItem.getUserMentionedList());
                        newPost.setFeedListingTypes(postItem.getFeedListingTypes());
                        newPost.setChattergroupSiteId(postItem.getChattergroupSiteId());
                        newPost.setContentId(postItem.getContentId());
                        AuthoredBy authoredBy = new AuthoredBy();
                        authoredBy.setUserId(AppPreferences.getSfUserId());
                        authoredBy.setName(AppPreferences.getUserName());
                        AppPreferences.getInstance().getClass();
                        authoredBy.setDepartment(AppPreferences.getMyDepartment());
                        authoredBy.setImg(AppPreferences.getSmallPhotoUrl());
                        newPost.setAuthoredBy(authoredBy);
                        // Shows the list and hides the empty layout. The values 0 and 8 are
                        // View.VISIBLE and View.GONE.
                        postFragment.recyclerView.setVisibility(0);
                        postFragment.noDataLayout.setVisibility(8);
                        // Inserting at index 1 leaves index 0 in place. The adapter receives
                        // indexes 1 and 2, then the list scrolls to the top and both counters are
                        // updated.
                        postFragment.feedItems.add(1, newPost);
                        postFragment.feedAdapter.g(1);
                        postFragment.feedAdapter.e(2);
                        postFragment.recyclerView.scrollToPosition(0);
                        postFragment.updateTotalCount(true);
                        postFragment.updateFeedCount(true);
                        return;
                    }
                    // added: getResult holds the created item from the server. The matching local
                    // entry is found by requestId or by id and updated in place, or the result is
                    // inserted if no entry matches.
                    if (postItem.getResponse().equalsIgnoreCase("added")) {
                        FeedItem2 result = postItem.getResult();
                        int requestId = postItem.getRequestId();
                        boolean isExternalShare = postItem.isExternalShare();
                        ArrayList postedItems = postFragment.feedItems;
                        // With a null or empty list, the result is not inserted and control falls
                        // to the empty-layout line at the end of this branch.
                        if (postedItems != null && postedItems.size() != 0) {
                            ArrayList checkedItems = postFragment.feedItems;
                            if (checkedItems != null && checkedItems.size() != 0 && postFragment.feedItems.size() >= 1) {
                                boolean found = false;
                                // Scans from index 1. result must be non-null, because its id is
                                // read for every entry whose requestId differs.
                                for (int i = 1; i < postFragment.feedItems.size(); i++) {
                                    if (((FeedItem2) postFragment.feedItems.get(i)).getRequestId() == requestId || ((FeedItem2) postFragment.feedItems.get(i)).getId().equalsIgnoreCase(result.getId())) {
                                        // Plain posts, and recognitions of any other subtype, copy
                                        // the server fields onto the local entry. A recognition
                                        // with subtype RECOGNITION takes the short else branch and
                                        // returns at once.
                                        if (result.getPostType() == null || !result.getPostType().equals("recognition") || result.getSubType() == null || !result.getSubType().equals("RECOGNITION")) {
                                            // Marks the result itself as uploaded, using
                                            // postStatus for recognitions and postType otherwise.
                                            // The list entry gets the same marking further down.
                                            if (result.getPostType() != null && result.getPostType().equals("recognition")) {
                                                result.setPostStatus("uploaded");
                                            } else {
                                                result.setPostType("uploaded");
                                            }
                                            ((FeedItem2) postFragment.feedItems.get(i)).setBody(result.getBody());
                                            ((FeedItem2) postFragment.feedItems.get(i)).setBody(result.getBody());
                                            ((FeedItem2) postFragment.feedItems.get(i)).setListOfLinks(result.getListOfLinks());
                                            ((FeedItem2) postFragment.feedItems.get(i)).setCreatedAt(result.getCreatedAt());
                                            ((FeedItem2) postFragment.feedItems.get(i)).setIsLiked(result.getIsLiked());
                                            ((FeedItem2) postFragment.feedItems.get(i)).setLikeCount(result.getLikeCount());
                                            ((FeedItem2) postFragment.feedItems.get(i)).setLikeId("");
                                            ((FeedItem2) postFragment.feedItems.get(i)).setId(result.getId());
                                            ((FeedItem2) postFragment.feedItems.get(i)).setListOfMentions(result.getListOfMentions());
                                            ((FeedItem2) postFragment.feedItems.get(i)).setListOfTopics(result.getListOfTopics());
                                            // For a recognition that reaches this point, the
                                            // subtype cannot be RECOGNITION, so only postStatus is
                                            // set. Non-recognitions get the uploaded postType.
                                            if (result.getPostType() != null && result.getPostType().equals("recognition")) {
                                                ((FeedItem2) postFragment.feedItems.get(i)).setPostStatus("uploaded");
                                                if (result.getSubType().equals("RECOGNITION")) {
                                                    ((FeedItem2) postFragment.feedItems.get(i)).setSubType("RECOGNITION");
                                                    ((FeedItem2) postFragment.feedItems.get(i)).setRecognitionActivityItem(result.getRecognitionActivityItem());
                                                    ((FeedItem2) postFragment.feedItems.get(i)).setDraleLorMessage(result.getDraleLorMessage());
                                                }
                                            } else {
                                                ((FeedItem2) postFragment.feedItems.get(i)).setPostType("uploaded");
                                            }
                                            ((FeedItem2) postFragment.feedItems.get(i)).clearAttachedFiles();
                                            ((FeedItem2) postFragment.feedItems.get(i)).setListOfFiles(result.getListOfFiles());
                                            // The author is copied field by field into a new
                                            // AuthoredBy, so the entry gets its own author object.
                                            // result.getAuthoredBy must be non-null.
                                            AuthoredBy resultAuthor = new AuthoredBy();
                                            resultAuthor.setUserId(result.getAuthoredBy().getUserId());
                                            resultAuthor.setName(result.getAuthoredBy().getName());
                                            resultAuthor.setDepartment(result.getAuthoredBy().getDepartment());
                                            resultAuthor.setImg(result.getAuthoredBy().getImg());
                                            resultAuthor.setUrl(result.getAuthoredBy().getUrl());
                                            ((FeedItem2) postFragment.feedItems.get(i)).setAuthoredBy(resultAuthor);
                                            // Logs a feed-post-create bundle with the user and
                                            // post ids. The source name from feedAnalyticsSource
                                            // decides whether content_id, site_id or neither is
                                            // added.
                                            AnalyticsLogger analyticsLogger = AnalyticsLogger.getInstance();
                                            String postId = ((FeedItem2) postFragment.feedItems.get(i)).getId();
                                            String feedScreenName = AppUtils.feedAnalyticsSource(postFragment.comingFrom);
                                            String contentId = postFragment.getArguments().getString("contentId");
                                            String siteIds = postFragment.getArguments().getString("siteIds");
                                            analyticsLogger.getClass();
                                            Bundle bundle = new Bundle();
                                            CommonUtils.putUserIdAndValue(bundle, "user_id", "post_id", postId);
                                            bundle.putString("source", feedScreenName);
                                            if (feedScreenName.equals("content_feed")) {
                                                bundle.putString("content_id", contentId);
                                            } else if (feedScreenName.equals("site_feed")) {
                                                bundle.putString("site_id", siteIds);
                                            }
                                            BaseApplication.instance.analytics.logEvent(okio.v.M("event_feed_post_create"), bundle);
                                            // A second tracker event is sent only when the server
                                            // id is non-empty. post_type is comment on the content
                                            // tab and post on every other tab.
                                            if (AppUtils.isNonEmpty(result.getId())) {
                                                AnalyticsEvent analyticsEvent = AnalyticsEvent.postCreate;
                                                String resultId = result.getId();
                                                JSONObject jSONObject = new JSONObject();
                                                try {
                                                    jSONObject.put("post_id", resultId);
                                                    String postType;
                                                    if (postFragment.comingFrom == NavigationTab.CONTENT) {
                                                        postType = "comment";
                                                    } else {
                                                        postType = "post";
                                                    }
                                                    jSONObject.put("post_type", postType);
                                                    String source;
                                                    // Source order: an external share wins. Otherwise
                                                    // the site tab gives site_feed, and the content tab
                                                    // with a non-null contentType argument builds the
                                                    // source from that type. Everything else, home
                                                    // included, gives main_feed.
                                                    if (isExternalShare) {
                                                        source = "external_share";
                                                    } else {
                                                        NavigationTab tab = postFragment.comingFrom;
                                                        if (tab != NavigationTab.HOME) {
                                                            if (tab == NavigationTab.SITE) {
                                                                source = "site_feed";
                                                            } else if (tab == NavigationTab.CONTENT && postFragment.getArguments() != null) {
                                                                String contentType = postFragment.getArguments().getString("contentType");
                                                                if (contentType != null) {
                                                                    source = okio.v.M(contentType);
                                                                } else {
                                                                    source = "main_feed";
                                                                }
                                                            } else {
                                                                source = "main_feed";
                                                            }
                                                        } else {
                                                            source = "main_feed";
                                                        }
                                                    }
                                                    jSONObject.put("source", source);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Logger.logException(e);
                                                }
                                                AnalyticsTracker.trackEvent(analyticsEvent, jSONObject);
                                            }
                                            // Both the updated index and the next one go to the
                                            // adapter. Setting found stops the insert check below
                                            // for the rest of the scan.
                                            postFragment.feedAdapter.e(i);
                                            postFragment.feedAdapter.e(i + 1);
                                            found = true;
                                        } else {
                                            // A recognition with subtype RECOGNITION only takes
                                            // the server id, object id, message and activity item,
                                            // then returns. No analytics, comment-count event or
                                            // review request follows.
                                            FeedItem2 recognitionItem = (FeedItem2) postFragment.feedItems.get(i);
                                            recognitionItem.setId(result.getId());
                                            recognitionItem.setObjectId(result.getObjectId());
                                            recognitionItem.setDraleLorMessage(result.getDraleLorMessage());
                                            recognitionItem.setRecognitionActivityItem(result.getRecognitionActivityItem());
                                            if (postFragment.feedItems.size() > i) {
                                                postFragment.feedAdapter.e(i);
                                                return;
                                            }
                                            return;
                                        }
                                    }
                                    // On the last index with no match yet, the result is inserted
                                    // at index 1 as a new item, and found prevents a second
                                    // insert. With a list of size 1 the loop never runs, so
                                    // nothing is inserted.
                                    if (i == postFragment.feedItems.size() - 1 && !found) {
                                        found = true;
                                        postFragment.feedItems.add(1, result);
                                        postFragment.feedAdapter.g(1);
                                        postFragment.feedAdapter.e(2);
                                        postFragment.recyclerView.scrollToPosition(0);
                                    }
                                }
                                // Publishes a CommentCountEvent with this fragment's contentId on
                                // the shared bus after the scan, whether or not an entry matched.
                                CommentCountEvent commentCountEvent = new CommentCountEvent();
                                postFragment.feedItems.size();
                                commentCountEvent.contentId = postFragment.getArguments().getString("contentId");
                                ((PublishSubject) RxEventBus.getInstance().subject).onNext(commentCountEvent);
                                postFragment.noDataLayout.setVisibility(8);
                            }
                            // Asks for an app review when AppUtils allows it, and only on this
                            // non-empty-list path of added.
                            if (AppUtils.shouldRequestReview()) {
                                postFragment.feedActionHelper.requestReview(postFragment.getActivity());
                                return;
                            }
                            return;
                        }
                        // Reached only when the list is null or empty: the result is not shown and
                        // the empty layout is made visible.
                        postFragment.noDataLayout.setVisibility(0);
                        return;
                    }
                    // failed: every entry with the same requestId is marked postfailed, in
                    // postStatus for recognitions and postType otherwise, and passed to the
                    // adapter. Ids are not compared.
                    if (postItem.getResponse().equalsIgnoreCase("failed")) {
                        postItem.getBody();
                        int failedRequestId = postItem.getRequestId();
                        ArrayList failedItems = postFragment.feedItems;
                        if (failedItems != null && failedItems.size() != 0 && postFragment.feedItems.size() >= 1) {
                            for (int i = 1; i < postFragment.feedItems.size(); i++) {
                                if (((FeedItem2) postFragment.feedItems.get(i)).getRequestId() == failedRequestId) {
                                    if (((FeedItem2) postFragment.feedItems.get(i)).getPostType() != null && ((FeedItem2) postFragment.feedItems.get(i)).getPostType().equals("recognition")) {
                                        ((FeedItem2) postFragment.feedItems.get(i)).setPostStatus("postfailed");
                                    } else {
                                        ((FeedItem2) postFragment.feedItems.get(i)).setPostType("postfailed");
                                    }
                                    postFragment.feedAdapter.e(i);
                                }
                            }
                            return;
                        }
                        return;
                    } else if (postItem.getResponse().equalsIgnoreCase("retry")) {
                        postItem.getBody();
                        int position = postItem.getPosition();
                        postItem.getRequestId();
                        postFragment.recyclerView.setVisibility(0);
                        postFragment.noDataLayout.setVisibility(8);
                        ArrayList retryItems = postFragment.feedItems;
                        if (retryItems != null && retryItems.size() != 0 && postFragment.feedItems.size() > position) {
                            ((FeedItem2) postFragment.feedItems.get(position)).setPostType("post");
                            postFragment.feedAdapter.e(position);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 5:
                Pair pair = (Pair) obj;
                FeedFragment favoriteFragment = this.fragment;
                // The pair holds the id first and a Boolean second. Removal goes ahead on the
                // favorites tab, or on any tab when the Boolean is true.
                if (favoriteFragment.comingFrom != NavigationTab.FAVORITE && !((Boolean) pair.second).booleanValue()) {
                    return;
                }
                FeedAdapter feedAdapter = favoriteFragment.feedAdapter;
                String removedId = (String) pair.first;
                // Removes only the first entry in feedAdapter.posts whose id matches, ignoring
                // case, then stops.
                for (int i = 0; i < feedAdapter.posts.size(); i++) {
                    FeedItem2 item = (FeedItem2) feedAdapter.posts.get(i);
                    if (item != null && item.getId() != null && item.getId().equalsIgnoreCase(removedId)) {
                        feedAdapter.posts.remove(i);
                        feedAdapter.j(i);
                        break;
                    }
                }
                FeedFragment listFragment = this.fragment;
                // In the content flow, an empty feedItems list, or one holding only the writepost
                // entry, shows the empty message.
                if (listFragment.isContentFlow && (listFragment.feedItems.size() == 0 || (this.fragment.feedItems.size() == 1 && ((FeedItem2) this.fragment.feedItems.get(0)).getPostType() != null && ((FeedItem2) this.fragment.feedItems.get(0)).getPostType().equalsIgnoreCase("writepost")))) {
                    this.fragment.showEmptyMessage();
                    return;
                }
                return;
            // Any eventType other than 0 to 5 lands here, and the object must be a
            // FeedFavoriteEvent.
            default:
                FeedFavoriteEvent feedFavoriteEvent = (FeedFavoriteEvent) obj;
                FeedFragment favoriteStateFragment = this.fragment;
                if (!favoriteStateFragment.isAdded()) {
                    return;
                }
                // needsRefresh is set before the context check, so it stays set even when the
                // adapter has no context.
                favoriteStateFragment.needsRefresh = true;
                FeedAdapter favoriteAdapter = favoriteStateFragment.feedAdapter;
                String feedElementId = feedFavoriteEvent.feedElementId;
                if (favoriteAdapter.context == null) {
                    return;
                }
                // Every matching post gets the new favorite flag, not just the first. This branch
                // makes no adapter call.
                for (int i = 0; i < favoriteAdapter.posts.size(); i++) {
                    FeedItem2 item = (FeedItem2) favoriteAdapter.posts.get(i);
                    if (item != null && item.getId() != null && item.getId().equalsIgnoreCase(feedElementId)) {
                        ((FeedItem2) favoriteAdapter.posts.get(i)).setIsFavorited(feedFavoriteEvent.isFavorite);
                    }
                }
                return;
        }
    }

    /**
     * eventType must match the object type that the emitter delivers to accept.
     */
    public FeedEventConsumer(FeedFragment feedFragment, int eventType) {
        this.eventType = eventType;
        this.fragment = feedFragment;
    }
}
