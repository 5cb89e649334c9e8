package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import android.os.Handler;
import android.util.Pair;

import androidx.lifecycle.Observer;

import app.ui.AppUtils;
import app.ui.DialogHelper;
import app.ui.NavigationTab;
import app.ui.ViewUtils;

import analytics.events.AnalyticsEvent;
import analytics.events.AnalyticsTracker;

import reactions.ReactionEventBus;

import com.oblalin.aurora.commons.model.report.ToxicityResult;
import com.oblalin.aurora.sfcore.model.feed.AttachedFile;
import com.oblalin.aurora.sfcore.model.feed.FeedItem;
import com.oblalin.aurora.sfcore.model.feed.FeedItem2;
import com.oblalin.aurora.sfcore.model.feed.fileUpload.UploadedFileResponse;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ImageUploadCompleteRunnable;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ToxicityAlertCallback;
import com.oblalin.aurora.sfcore.network.HttpResponseInterface;

import feed.event.ShareEvent;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import logging.Logger;

import topics.TopicsResponse;

import mentionmodel.MentionItem;

import drive.DriveFile;

import network3.HttpErrorResponse;
import network3.HttpResponseData;
import network3.HttpSuccessResponse;
import network3.ResponseHolder;


import util.SuggestionUtils;

/**
 * One observer class serves several LiveData sources of WritePostActivity. caseIndex, fixed at
 * construction, picks the branch in onChanged, so the value each source emits must match the cast
 * in its case.
 */
public final class WritePostObserver implements Observer {
    public final int caseIndex;
    public final WritePostActivity activity;

    public WritePostObserver(WritePostActivity writePostActivity, int i3) {
        this.caseIndex = i3;
        this.activity = writePostActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i3 = this.caseIndex;
        // Shared loop index for cases 6, 7 and the topics branch. It starts at 0 on every call.
        int i5 = 0;
        WritePostActivity writePostActivity = this.activity;
        switch (i3) {
            case 0:
                ResponseHolder responseHolder = (ResponseHolder) obj;
                // The mention flag is cleared and the post button re-enabled before the response
                // is inspected, so the composer is usable again on success and failure alike.
                writePostActivity.mentionsReplaced = false;
                writePostActivity.enablePostButton();
                DialogHelper dialogHelper = writePostActivity.dialogHelper;
                dialogHelper.dismissDialog();
                HttpResponseInterface httpResponseInterface = responseHolder.response;
                if (httpResponseInterface instanceof HttpSuccessResponse) {
                    FeedItem2 feedItem2 = (FeedItem2) httpResponseInterface.getResponseData();
                    // A success with no body only dismisses the dialog. The activity stays open
                    // and no listing type is set.
                    if (feedItem2 == null) {
                        dialogHelper.dismissDialog();
                        return;
                    }
                    // The listing type is CONTENT only when the intent has extras and
                    // "coming_form" equals "comments", ignoring case. Otherwise it is SITE or
                    // HOME, decided by isSiteFeed.
                    if (writePostActivity.getIntent().getExtras() == null || writePostActivity.getIntent().getStringExtra("coming_form") == null || !writePostActivity.getIntent().getStringExtra("coming_form").equalsIgnoreCase("comments")) {
                        if (writePostActivity.isSiteFeed()) {
                            feedItem2.setFeedListingTypes(NavigationTab.SITE);
                        } else {
                            feedItem2.setFeedListingTypes(NavigationTab.HOME);
                        }
                    } else {
                        feedItem2.setFeedListingTypes(NavigationTab.CONTENT);
                    }
                    AppUtils.hideKeyboard(writePostActivity.inputText);
                    // After a successful post, external share intents leave the activity open. All
                    // other launches finish it.
                    if (!writePostActivity.isExternalShare) {
                        writePostActivity.finish();
                        return;
                    }
                    return;
                } else if (httpResponseInterface instanceof HttpResponseData) {
                    dialogHelper.showGenericErrorDialog(writePostActivity, ((HttpResponseData) httpResponseInterface).body);
                    return;
                } else if (httpResponseInterface instanceof HttpErrorResponse) {
                    HttpErrorResponse httpErrorResponse = (HttpErrorResponse) httpResponseInterface;
                    dialogHelper.showGenericErrorDialog(writePostActivity, "");
                    return;
                } else {
                    return;
                }
            case 1:
                ToxicityResult toxicityResult = (ToxicityResult) obj;
                int i7 = WritePostActivity.DEFAULT_FLAG;
                writePostActivity.getClass();
                // Toxic text is handed to the moderation dialog and not published here. Only a
                // non-toxic result publishes the current input text together with that result.
                if (toxicityResult.isToxic()) {
                    ViewUtils.showContentModerationDialog(writePostActivity, toxicityResult.getReasons(), new ToxicityAlertCallback(writePostActivity, toxicityResult, 1));
                    return;
                } else {
                    writePostActivity.publishPost(writePostActivity.inputText.getText().toString(), toxicityResult);
                    return;
                }
            case 2:
                writePostActivity.dialogHelper.showGenericErrorDialog(writePostActivity, (String) obj);
                return;
            case 3:
                Boolean bool = (Boolean) obj;
                int i8 = WritePostActivity.DEFAULT_FLAG;
                writePostActivity.getClass();
                // true shows the posting progress, and false re-enables the post button.
                if (bool.booleanValue()) {
                    writePostActivity.showPostProgress();
                    return;
                } else {
                    writePostActivity.enablePostButton();
                    return;
                }
            case 4:
                ArrayList arrayList = (ArrayList) obj;
                // A null or empty list clears the suggestions and hides the mention layout. A
                // non-empty list replaces the suggestions and then sends an accessibility event.
                if (arrayList == null || arrayList.size() <= 0) {
                    ArrayList<MentionItem> arrayList7 = writePostActivity.mentionSuggestions;
                    if (arrayList7 != null) {
                        arrayList7.clear();
                        writePostActivity.mentionsAdapter.notifyDataSetChanged();
                    }
                    writePostActivity.hideMentionLayout();
                    return;
                }
                ArrayList<MentionItem> arrayList8 = writePostActivity.mentionSuggestions;
                if (arrayList8 != null) {
                    arrayList8.clear();
                    writePostActivity.mentionsAdapter.notifyDataSetChanged();
                }
                writePostActivity.mentionSuggestions.addAll(arrayList);
                writePostActivity.showMentionResults();
                writePostActivity.sendAccessibilityEvent();
                return;
            case 5:
                // Same handling as case 4, except that no accessibility event is sent.
                ArrayList<MentionItem> arrayList9 = (ArrayList) obj;
                if (arrayList9 == null || arrayList9.size() <= 0) {
                    ArrayList<MentionItem> arrayList10 = writePostActivity.mentionSuggestions;
                    if (arrayList10 != null) {
                        arrayList10.clear();
                        writePostActivity.mentionsAdapter.notifyDataSetChanged();
                    }
                    writePostActivity.hideMentionLayout();
                    return;
                }
                ArrayList<MentionItem> arrayList11 = writePostActivity.mentionSuggestions;
                if (arrayList11 != null) {
                    arrayList11.clear();
                    writePostActivity.mentionsAdapter.notifyDataSetChanged();
                }
                writePostActivity.mentionSuggestions.addAll(arrayList9);
                writePostActivity.showMentionResults();
                return;
            case 6:
                Pair pair = (Pair) obj;
                int i11 = WritePostActivity.DEFAULT_FLAG;
                writePostActivity.getClass();
                // pair.first is the upload's unique id, compared ignoring case. pair.second is the
                // progress as a Float percentage.
                String str = (String) pair.first;
                while (i5 < writePostActivity.feedItems.size()) {
                    if (writePostActivity.feedItems.get(i5).getUniqueId().equalsIgnoreCase(str)) {
                        FeedItem feedItem = writePostActivity.feedItems.get(i5);
                        Float f3 = (Float) pair.second;
                        // "Uploading started" is set only for values strictly between 0 and 100.
                        // For example, 0 or 100 update the progress without setting it. The loop
                        // does not stop at a match, so every entry with that id is updated.
                        if (f3.floatValue() > 0.0f && f3.floatValue() < 100.0f) {
                            feedItem.setUploadingStarted(true);
                        }
                        feedItem.setProgress(f3.floatValue());
                        writePostActivity.feedItems.set(i5, feedItem);
                        writePostActivity.imagesAdapter.notifyDataSetChanged();
                    }
                    i5++;
                }
                return;
            case 7:
                ResponseHolder responseHolder2 = (ResponseHolder) obj;
                // The in-progress flag is cleared for every response type of the upload result.
                writePostActivity.uploadInProgress = false;
                HttpResponseInterface httpResponseInterface2 = responseHolder2.response;
                if (httpResponseInterface2 instanceof HttpSuccessResponse) {
                    HttpSuccessResponse httpSuccessResponse = (HttpSuccessResponse) httpResponseInterface2;
                    UploadedFileResponse uploadedFileResponse = (UploadedFileResponse) httpSuccessResponse.data;
                    // A success without a body or an id changes nothing further.
                    if (uploadedFileResponse != null && uploadedFileResponse.getId() != null) {
                        writePostActivity.uploadInProgress = false;
                        // The request carried the local AttachedFile under the
                        // "attachedFileObject" header. Its fields are overwritten with the server
                        // values, and it replaces each matching entry in attachedFiles, keeping
                        // that entry's image flag.
                        AttachedFile attachedFile = (AttachedFile) httpSuccessResponse.headers.get("attachedFileObject");
                        attachedFile.setFileId(uploadedFileResponse.getId());
                        attachedFile.setName(uploadedFileResponse.getName());
                        attachedFile.setTitle(uploadedFileResponse.getTitle());
                        attachedFile.setUrl(uploadedFileResponse.getUrl());
                        attachedFile.setSize(uploadedFileResponse.getContentSize());
                        attachedFile.setType(uploadedFileResponse.getType());
                        attachedFile.setVideo(false);
                        attachedFile.setFileExtension(uploadedFileResponse.getFileExtension());
                        for (int i12 = 0; i12 < writePostActivity.attachments.size(); i12++) {
                            if (writePostActivity.attachments.get(i12).getUniqueId().equalsIgnoreCase(attachedFile.getUniqueId())) {
                                attachedFile.setImage(writePostActivity.attachments.get(i12).isImage());
                                writePostActivity.attachments.set(i12, attachedFile);
                                writePostActivity.checkAttachmentsReady();
                                // Tracked once per matching entry, with source "local". The event
                                // is an image attach or a file attach depending on the kept image
                                // flag.
                                writePostActivity.trackAttachmentEvent(attachedFile.isImage() ? AnalyticsEvent.postCreateImageAttach : AnalyticsEvent.postCreateFileAttach, uploadedFileResponse.getId(), "local");
                            }
                        }
                        String filePath = ((AttachedFile) httpSuccessResponse.headers.get("attachedFileObject")).getFilePath();
                        String str2 = (String) httpSuccessResponse.headers.get("fileToDelete");
                        // The file named by "fileToDelete" is deleted only when the attached file
                        // has a path, "deleteFileAfterUpload" is true, the file at filePath
                        // exists, and "fileToDelete" is non-null.
                        if (filePath != null && ((Boolean) httpSuccessResponse.headers.get("deleteFileAfterUpload")).booleanValue()) {
                            File file = new File(filePath);
                            new File(filePath);
                            if (file.exists() && str2 != null) {
                                new File(str2).delete();
                            }
                        }
                        // Only the first image with the same id is set to 100 and passed to
                        // ImageUploadCompleteRunnable after 1000 ms. The loop returns at that
                        // first match.
                        while (true) {
                            if (i5 >= writePostActivity.feedItems.size()) {
                                return;
                            }
                            if (!writePostActivity.feedItems.get(i5).getUniqueId().equalsIgnoreCase(attachedFile.getUniqueId())) {
                                i5++;
                            } else {
                                FeedItem feedItem2 = writePostActivity.feedItems.get(i5);
                                feedItem2.setProgress(100.0f);
                                writePostActivity.feedItems.set(i5, feedItem2);
                                writePostActivity.imagesAdapter.notifyDataSetChanged();
                                Handler handler = new Handler();
                                handler.postDelayed(new ImageUploadCompleteRunnable(writePostActivity, i5, feedItem2, 1), 1000);
                                return;
                            }
                        }
                    }
                    return;
                } else if (httpResponseInterface2 instanceof HttpResponseData) {
                    // On failure, matching local images are marked failed and not uploading.
                    // Matching local non-image results are marked as errors and the error icon is
                    // shown.
                    AttachedFile attachedFile2 = (AttachedFile) ((HttpResponseData) httpResponseInterface2).headers.get("attachedFileObject");
                    if (attachedFile2.isLocal()) {
                        if (attachedFile2.isImage()) {
                            String uniqueId = attachedFile2.getUniqueId();
                            for (int i13 = 0; i13 < writePostActivity.feedItems.size(); i13++) {
                                if (uniqueId.equalsIgnoreCase(writePostActivity.feedItems.get(i13).getUniqueId())) {
                                    FeedItem feedItem3 = writePostActivity.feedItems.get(i13);
                                    feedItem3.setUploadingFailed(true);
                                    feedItem3.setUploading(false);
                                    writePostActivity.imagesAdapter.notifyItemChanged(i13);
                                }
                            }
                        } else {
                            String uniqueId2 = attachedFile2.getUniqueId();
                            while (i5 < writePostActivity.attachedFiles.size()) {
                                if (uniqueId2.equalsIgnoreCase(writePostActivity.attachedFiles.get(i5).getUniqueId())) {
                                    ArrayList<DriveFile> arrayList12 = writePostActivity.attachedFiles;
                                    // set returns the entry it replaced, which here is the same
                                    // entry, so setError(true) marks that entry in place.
                                    arrayList12.set(i5, arrayList12.get(i5)).setError(true);
                                }
                                i5++;
                            }
                            writePostActivity.errorFileUpload.setVisibility(0);
                        }
                    }
                    // The post button is disabled for every HttpResponseData, whether or not the
                    // file is local.
                    writePostActivity.disablePostButton();
                    return;
                } else {
                    return;
                }
            case 8:
                ArrayList<MentionItem> arrayList13 = (ArrayList) obj;
                // The people-mention list is hidden when the mention span (mentionEnd -
                // mentionStart) is below 1 or the list is empty. The no-suggestions text is set
                // only when a list actually arrived, even an empty one.
                if (writePostActivity.mentionEnd - writePostActivity.mentionStart < 1 || arrayList13 == null || arrayList13.size() <= 0) {
                    if (arrayList13 != null) {
                        writePostActivity.suggestionTracker.setPeopleOrSiteNoSuggestionsString(writePostActivity.mentionQuery);
                    }
                    ArrayList<MentionItem> arrayList14 = writePostActivity.mentionSuggestions;
                    if (arrayList14 != null) {
                        arrayList14.clear();
                        writePostActivity.mentionsAdapter.notifyDataSetChanged();
                    }
                    writePostActivity.hideMentionLayout();
                    return;
                }
                ArrayList<MentionItem> arrayList15 = writePostActivity.mentionSuggestions;
                if (arrayList15 != null) {
                    arrayList15.clear();
                    writePostActivity.mentionsAdapter.notifyDataSetChanged();
                }
                writePostActivity.mentionSuggestions.addAll(arrayList13);
                writePostActivity.showMentionResults();
                writePostActivity.sendAccessibilityEvent();
                return;
            case 9:
                ResponseHolder responseHolder3 = (ResponseHolder) obj;
                // Share result. The dialog is dismissed before the response type is checked, so it
                // closes on every outcome.
                writePostActivity.mentionsReplaced = false;
                DialogHelper dialogHelper2 = writePostActivity.dialogHelper;
                dialogHelper2.dismissDialog();
                HttpResponseInterface httpResponseInterface3 = responseHolder3.response;
                if (httpResponseInterface3 instanceof HttpSuccessResponse) {
                    // On success, a ShareEvent for the shared content is published on the share bus and
                    // postCreate is tracked with source "external_share" before the activity
                    // finishes.
                    ShareEvent shareEvent = new ShareEvent();
                    shareEvent.contentType = writePostActivity.sharedContentType;
                    shareEvent.contentId = writePostActivity.sharedContentId;
                    ((PublishSubject) ReactionEventBus.getInstance().subject).onNext(shareEvent);
                    AnalyticsEvent analyticsEvent = AnalyticsEvent.postCreate;
                    String str3 = writePostActivity.sharedContentId;
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("post_id", str3);
                        jSONObject.put("post_type", "post");
                        jSONObject.put("source", "external_share");
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        Logger.logError(e3);
                    }
                    AnalyticsTracker.trackEvent(analyticsEvent, jSONObject);
                    writePostActivity.finish();
                    return;
                } else if (httpResponseInterface3 instanceof HttpResponseData) {
                    dialogHelper2.showGenericErrorDialog(writePostActivity, ((HttpResponseData) httpResponseInterface3).body);
                    return;
                } else if (httpResponseInterface3 instanceof HttpErrorResponse) {
                    HttpErrorResponse httpErrorResponse2 = (HttpErrorResponse) httpResponseInterface3;
                    dialogHelper2.showGenericErrorDialog(writePostActivity, "");
                    // "ShareFailure" is logged only for HttpErrorResponse on external share
                    // intents, not for HttpResponseData.
                    if (writePostActivity.isExternalShare) {
                        analytics.AnalyticsManager.getInstance().logEvent("ShareFailure", null);
                    }
                    return;
                } else {
                    return;
                }
            default:
                TopicsResponse topicsResponse = (TopicsResponse) obj;
                // Topic suggestions use the hash span (hashEnd - hashStart) in the same way. The
                // no-suggestions text is set only when the API call reported success.
                if (writePostActivity.hashEnd - writePostActivity.hashStart < 1 || topicsResponse == null || topicsResponse.getResult() == null || topicsResponse.getResult().getListOfItems() == null || topicsResponse.getResult().getListOfItems().size() <= 0) {
                    if (topicsResponse != null && topicsResponse.isAPICallSuccessful()) {
                        writePostActivity.suggestionTracker.setTopicNoSuggestionString(writePostActivity.topicQuery);
                    }
                    ArrayList<MentionItem> arrayList16 = writePostActivity.mentionSuggestions;
                    if (arrayList16 != null) {
                        arrayList16.clear();
                        writePostActivity.mentionsAdapter.notifyDataSetChanged();
                    }
                    writePostActivity.hideMentionLayout();
                    return;
                }
                ArrayList<MentionItem> arrayList17 = writePostActivity.mentionSuggestions;
                if (arrayList17 != null) {
                    arrayList17.clear();
                    writePostActivity.mentionsAdapter.notifyDataSetChanged();
                }
                // Each topic becomes a MentionItem with list type "topics". The list is then
                // sorted against the current topic query before it is shown.
                while (i5 < topicsResponse.getResult().getListOfItems().size()) {
                    MentionItem mentionItem = new MentionItem();
                    mentionItem.setName(topicsResponse.getResult().getListOfItems().get(i5).getName());
                    mentionItem.setUrl(topicsResponse.getResult().getListOfItems().get(i5).getUrl());
                    mentionItem.setId(topicsResponse.getResult().getListOfItems().get(i5).getId());
                    mentionItem.setListType("topics");
                    writePostActivity.mentionSuggestions.add(mentionItem);
                    i5++;
                }
                ArrayList<MentionItem> arrayList18 = writePostActivity.mentionSuggestions;
                String str4 = writePostActivity.topicQuery;
                SuggestionUtils.sortAscending(str4, arrayList18);
                writePostActivity.mentionSuggestions = arrayList18;
                writePostActivity.showMentionResults();
                return;
        }
    }
}
