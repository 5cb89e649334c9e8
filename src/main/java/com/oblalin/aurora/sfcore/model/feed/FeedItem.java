/*
 * Serves as one mutable bean for three roles: a post or reply read from the server, a post the
 * user is sending, and a picture or video uploading on the compose screen. Which fields matter
 * depends on the role, and nothing here checks that the fields of the other roles are empty.
 * FeedComment extends this class and RecentComments holds FeedComments, so replies nest inside a
 * post as the same kind of object, while listOfPost nests whole posts. The only logic is
 * clearAttachedFiles. Every getter returns the stored reference, so a caller that edits a returned
 * list changes this item.
 */
package com.oblalin.aurora.sfcore.model.feed;

import app.calendar.model.EventDetailDateModel;
import app.ui.NavigationTab;
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem;
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;
import com.oblalin.aurora.commons.model.question.FileItem;
import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedBy;
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo;
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem;
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.oblalin.aurora.zeus.model.feed.Mention;
import com.oblalin.aurora.zeus.model.feed.Topic;

import java.util.ArrayList;
import java.util.List;

import content.Content2;
import links.ExternalLink;

/**
 * A type-1 feed post: who wrote it and on what, its text, links, files, recognition data, likes
 * and recent replies. A post being written carries what was sent (requestId, response, result)
 * until the server answers. The same model stands for an image or video attached on the
 * compose screen while it uploads (uniqueId, url, progress and the upload flags).
 */
public class FeedItem {
    private String id;
    private String body;
    private String postType;
    private String subType;
    private String postStatus;
    private String createdAt;
    private String likeId;
    private String siteId;
    private String peopleId;
    private String objectId;
    private String recognitionAwardId;
    private String draleLorMessage;
    private String externalLinkUniqueId;
    /**
     * likeCount and isLiked are stored apart; setting one does not change the other, so a like or
     * unlike has to update both.
     */
    private int likeCount;
    private boolean isLiked;
    private boolean isFavorited;
    /**
     * isLikeUnlikeApiCallExecuting and isShowMoreShowing are only stored and returned; no logic
     * here reads them, and both start false.
     */
    private boolean isLikeUnlikeApiCallExecuting;
    private boolean isShowMoreShowing;
    private AuthoredBy authoredBy;
    /**
     * postedOn, like every other object and list field, is null until set, so each getter can
     * return null.
     */
    private Content2 postedOn;
    /**
     * link, moderationResult and listOfPost have getters but no setters in this class, so once
     * filled they cannot be replaced through its methods.
     */
    private Link link;
    private ExternalLink externalLink;
    private FeedPoll poll;
    private ModerationResult moderationResult;
    /**
     * Holds replies as FeedComment, which extends this class, so every reply carries all of these
     * fields, including its own RecentComments.
     */
    private RecentComments recentComments;
    /**
     * One of three file lists on the item, each of its own type: FeedFile for files the server
     * lists, FileItem in attachments, and AttachedFile for local picks; none is built from
     * another.
     */
    private List<FeedFile> listOfFiles;
    /**
     * Links, mentions and topics are plain lists kept apart from body; nothing here keeps them in
     * step with the text.
     */
    private List<String> listOfLinks;
    private List<Mention> listOfMentions;
    private List<Topic> listOfTopics;
    private List<FeedItem> listOfPost;
    /**
     * Held as an EventDetailDateModel object and set only through setStandardizedEvent; nothing
     * here derives it from other fields.
     */
    private EventDetailDateModel standardizedEvent;
    private AwardDetail awardDetail;
    /**
     * recognitionAwardedTo is a list while recognitionAwardedBy is a single object, so a post can
     * name many recipients but one giver.
     */
    private ArrayList<RecognitionAwardedTo> recognitionAwardedTo;
    private RecognitionAwardedBy recognitionAwardedBy;
    private ActivityItem recognitionActivityItem;
    private DelegateItem recognitionNominationItem;
    /**
     * expertiseItems, suggestedDorlaZa and attachments are typed ArrayList, not List, so their
     * setters accept only ArrayList instances.
     */
    private ArrayList<ExpertiseItem> expertiseItems;
    private ArrayList<CompanyValueItem> suggestedDorlaZa;
    private ArrayList<FileItem> attachments;

    // A post being sent
    private int requestId;
    private int position;
    private String response;
    /**
     * result and response are independent; setting one leaves the other as it was.
     */
    private FeedItem2 result;
    private NavigationTab feedListingTypes;
    private String contentId;
    /**
     * contentId and chattergroupSiteId are separate from siteId above; each setter writes only its
     * own field.
     */
    private String chattergroupSiteId;
    private boolean externalShare;
    private List<AttachedFile> attachedImagesFiles;
    private ArrayList<AuthoredBy> userMentionedList;

    // An attachment while it uploads
    private String uniqueId;
    private String url;
    private String title;
    private String contentDocumentId;
    private boolean isVideo;
    /**
     * A float, so fractional percentages such as 37.5 are kept; it is 0 until set.
     */
    private float progress;
    /**
     * The upload is tracked by independent booleans that all start false; setting one never clears
     * another, so whoever moves the upload on has to reset the flags it leaves behind.
     */
    private boolean uploading;
    private boolean uploaded;
    private boolean uploadingStarted;
    private boolean uploadingFailed;
    /**
     * The secondApi flags and retryForSecondApi follow a second call separately from the upload
     * flags above; none of them is derived from the others.
     */
    private boolean secondApiProgress;
    private boolean secondApiSuccess;
    private boolean secondApiFailed;
    private boolean retryForSecondApi;
    private boolean selected;

    /** The content a post shares. */
    public static class Link {
        /**
         * Public fields with no accessors, read and written directly; each is null until set.
         */
        public String url;
        public String title;
        public String type;
    }

    /** The latest replies of a post, how many it has, and where the next page starts. */
    public static class RecentComments {
        /**
         * total is its own count; nothing here ties it to the size of listOfRecentComments.
         */
        public int total;
        /**
         * A string token kept as given; this class never parses or checks it.
         */
        public String nextPageToken;
        public List<FeedComment> listOfRecentComments;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getPostType() { return postType; }
    public void setPostType(String postType) { this.postType = postType; }
    public String getSubType() { return subType; }
    public void setSubType(String subType) { this.subType = subType; }
    public String getPostStatus() { return postStatus; }
    public void setPostStatus(String postStatus) { this.postStatus = postStatus; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public String getLikeId() { return likeId; }
    public void setLikeId(String likeId) { this.likeId = likeId; }
    public String getSiteId() { return siteId; }
    public void setSiteId(String siteId) { this.siteId = siteId; }
    public String getPeopleId() { return peopleId; }
    public void setPeopleId(String peopleId) { this.peopleId = peopleId; }
    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    public String getRecognitionAwardId() { return recognitionAwardId; }
    public void setRecognitionAwardId(String recognitionAwardId) { this.recognitionAwardId = recognitionAwardId; }
    public String getDraleLorMessage() { return draleLorMessage; }
    public void setDraleLorMessage(String draleLorMessage) { this.draleLorMessage = draleLorMessage; }
    public String getExternalLinkUniqueId() { return externalLinkUniqueId; }
    public void setExternalLinkUniqueId(String externalLinkUniqueId) { this.externalLinkUniqueId = externalLinkUniqueId; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
    public boolean getIsLiked() { return isLiked; }
    public void setIsLiked(boolean isLiked) { this.isLiked = isLiked; }
    public boolean getIsFavorited() { return isFavorited; }
    public void setIsFavorited(boolean isFavorited) { this.isFavorited = isFavorited; }
    public boolean isLikeUnlikeApiCallExecuting() { return isLikeUnlikeApiCallExecuting; }
    public void setLikeUnlikeApiCallExecuting(boolean executing) { this.isLikeUnlikeApiCallExecuting = executing; }
    public boolean isShowMoreShowing() { return isShowMoreShowing; }
    public void setShowMoreShowing(boolean showing) { this.isShowMoreShowing = showing; }
    public AuthoredBy getAuthoredBy() { return authoredBy; }
    public void setAuthoredBy(AuthoredBy authoredBy) { this.authoredBy = authoredBy; }
    public Content2 getPostedOn() { return postedOn; }
    public void setPostedOn(Content2 postedOn) { this.postedOn = postedOn; }
    public Link getLink() { return link; }
    public ExternalLink getExternalLink() { return externalLink; }
    public FeedPoll getPoll() { return poll; }
    public void setPoll(FeedPoll poll) { this.poll = poll; }
    public void setExternalLink(ExternalLink externalLink) { this.externalLink = externalLink; }
    public ModerationResult getModerationResult() { return moderationResult; }
    public RecentComments getRecentComments() { return recentComments; }
    public void setRecentComments(RecentComments recentComments) { this.recentComments = recentComments; }
    public List<FeedFile> getListOfFiles() { return listOfFiles; }
    public void setListOfFiles(List<FeedFile> listOfFiles) { this.listOfFiles = listOfFiles; }
    public List<String> getListOfLinks() { return listOfLinks; }
    public void setListOfLinks(List<String> listOfLinks) { this.listOfLinks = listOfLinks; }
    public List<Mention> getListOfMentions() { return listOfMentions; }
    public void setListOfMentions(List<Mention> listOfMentions) { this.listOfMentions = listOfMentions; }
    public List<Topic> getListOfTopics() { return listOfTopics; }
    public void setListOfTopics(List<Topic> listOfTopics) { this.listOfTopics = listOfTopics; }
    public List<FeedItem> getListOfPost() { return listOfPost; }
    public EventDetailDateModel getStandardizedEvent() { return standardizedEvent; }
    public void setStandardizedEvent(EventDetailDateModel standardizedEvent) { this.standardizedEvent = standardizedEvent; }
    public AwardDetail getAwardDetail() { return awardDetail; }
    public void setAwardDetail(AwardDetail awardDetail) { this.awardDetail = awardDetail; }
    public ArrayList<RecognitionAwardedTo> getRecognitionAwardedTo() { return recognitionAwardedTo; }
    public void setRecognitionAwardedTo(ArrayList<RecognitionAwardedTo> recognitionAwardedTo) { this.recognitionAwardedTo = recognitionAwardedTo; }
    public RecognitionAwardedBy getRecognitionAwardedBy() { return recognitionAwardedBy; }
    public void setRecognitionAwardedBy(RecognitionAwardedBy recognitionAwardedBy) { this.recognitionAwardedBy = recognitionAwardedBy; }
    public ActivityItem getRecognitionActivityItem() { return recognitionActivityItem; }
    public void setRecognitionActivityItem(ActivityItem recognitionActivityItem) { this.recognitionActivityItem = recognitionActivityItem; }
    public DelegateItem getRecognitionNominationItem() { return recognitionNominationItem; }
    public void setRecognitionNominationItem(DelegateItem recognitionNominationItem) { this.recognitionNominationItem = recognitionNominationItem; }
    public ArrayList<ExpertiseItem> getExpertiseItems() { return expertiseItems; }
    public void setExpertiseItems(ArrayList<ExpertiseItem> expertiseItems) { this.expertiseItems = expertiseItems; }
    public ArrayList<CompanyValueItem> getSuggestedDorlaZa() { return suggestedDorlaZa; }
    public void setSuggestedDorlaZa(ArrayList<CompanyValueItem> suggestedDorlaZa) { this.suggestedDorlaZa = suggestedDorlaZa; }
    public ArrayList<FileItem> getAttachments() { return attachments; }
    public void setAttachments(ArrayList<FileItem> attachments) { this.attachments = attachments; }

    public int getRequestId() { return requestId; }
    public void setRequestId(int requestId) { this.requestId = requestId; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public String getResponse() { return response; }
    public void setResponse(String response) { this.response = response; }
    public FeedItem2 getResult() { return result; }
    public void setResult(FeedItem2 result) { this.result = result; }
    public NavigationTab getFeedListingTypes() { return feedListingTypes; }
    public void setFeedListingTypes(NavigationTab feedListingTypes) { this.feedListingTypes = feedListingTypes; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getChattergroupSiteId() { return chattergroupSiteId; }
    public void setChattergroupSiteId(String chattergroupSiteId) { this.chattergroupSiteId = chattergroupSiteId; }
    public boolean isExternalShare() { return externalShare; }
    public void setExternalShare(boolean externalShare) { this.externalShare = externalShare; }
    /**
     * Returns null after clearAttachedFiles, and also before any call to setAttachedImagesFiles.
     */
    public List<AttachedFile> getAttachedImagesFiles() { return attachedImagesFiles; }
    public void setAttachedImagesFiles(List<AttachedFile> attachedImagesFiles) { this.attachedImagesFiles = attachedImagesFiles; }
    public ArrayList<AuthoredBy> getUserMentionedList() { return userMentionedList; }
    public void setUserMentionedList(ArrayList<AuthoredBy> userMentionedList) { this.userMentionedList = userMentionedList; }

    /** Drops the local attachments once the server's files replace them. */
    public void clearAttachedFiles() {
        // Drops only this item's reference: the list object and its AttachedFile entries stay as
        // they were for any other holder, and a later setAttachedImagesFiles can bring a list
        // back.
        attachedImagesFiles = null;
    }

    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContentDocumentId() { return contentDocumentId; }
    public void setContentDocumentId(String contentDocumentId) { this.contentDocumentId = contentDocumentId; }
    public boolean isVideo() { return isVideo; }
    public void setVideo(boolean video) { this.isVideo = video; }
    /** Upload progress of an attached picture or video, in percent. */
    public float getProgress() { return progress; }
    /**
     * Stores the value as given with no range check, so anything outside 0 to 100 is kept
     * unchanged.
     */
    public void setProgress(float progress) { this.progress = progress; }
    public boolean isUploading() { return uploading; }
    public void setUploading(boolean uploading) { this.uploading = uploading; }
    public boolean isUploaded() { return uploaded; }
    public void setUploaded(boolean uploaded) { this.uploaded = uploaded; }
    /**
     * uploadingStarted is stored apart from uploading; the two can differ and neither setter
     * touches the other.
     */
    public boolean isUploadingStarted() { return uploadingStarted; }
    public void setUploadingStarted(boolean uploadingStarted) { this.uploadingStarted = uploadingStarted; }
    public boolean isUploadingFailed() { return uploadingFailed; }
    public void setUploadingFailed(boolean uploadingFailed) { this.uploadingFailed = uploadingFailed; }
    public boolean isSecondApiProgress() { return secondApiProgress; }
    public void setSecondApiProgress(boolean secondApiProgress) { this.secondApiProgress = secondApiProgress; }
    public boolean isSecondApiSuccess() { return secondApiSuccess; }
    public void setSecondApiSuccess(boolean secondApiSuccess) { this.secondApiSuccess = secondApiSuccess; }
    public boolean isSecondApiFailed() { return secondApiFailed; }
    public void setSecondApiFailed(boolean secondApiFailed) { this.secondApiFailed = secondApiFailed; }
    /**
     * Only stored and returned here; the class does not retry anything itself.
     */
    public boolean isRetryForSecondApi() { return retryForSecondApi; }
    public void setRetryForSecondApi(boolean retryForSecondApi) { this.retryForSecondApi = retryForSecondApi; }
    /**
     * selected starts false and is only stored here.
     */
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
