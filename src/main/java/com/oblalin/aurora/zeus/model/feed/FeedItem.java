package com.oblalin.aurora.zeus.model.feed;

import app.campaign.CampaignItem;
import app.devicetoken.ContentSource;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedBy;
import com.oblalin.aurora.zeus.model.feed.campaign.Metadata;

import java.util.ArrayList;
import java.util.List;

import feeddate.FeedEventDateModel;
import media.ContentItem;

/**
 * A type-2 feed post as the feed and its replies show it: who wrote it and where, its text,
 * links, files, poll, recognition and campaign data, likes and recent replies. The same model
 * carries a post's attached files (isImage, provider, thumbnail, rootDirectory), and a post that
 * is being sent (requestId, response, result) until the server answers.
 */
public class FeedItem {
    public String id;
    public String body;
    public String postType;
    public String postStatus;
    public String createdAt;
    public String likeId;
    public String siteId;
    public String peopleId;
    public String recognitionAwardId;
    public String externalLinkUniqueId;
    public int likeCount;
    public boolean isLiked;
    public boolean isFavorited;
    public boolean isLikeUnlikeApiCallExecuting;
    public boolean isShowMoreShowing;
    public AuthoredBy authoredBy;
    public AuthoredBy addressedTo;
    public RecognitionAwardedBy recognitionAwardedBy;
    public Site site;
    public Site createdSite;
    public PostedOn postedOn;
    public Link link;
    public FeedItem originalPost;
    public Metadata metadata;
    public CampaignItem campaign;
    public Poll poll;
    public RecentComments recentComments;
    public ContentItem externalLink;
    public List<FeedItem> listOfFiles;
    public List<String> listOfLinks;
    public List<Mention> listOfMentions;
    public List<Topic> listOfTopics;
    public List<FeedItem> listOfPost;
    public FeedEventDateModel standardizedEvent;

    // A post being sent
    public int requestId;
    public String response;
    public FeedItem result;
    public ContentSource feedListingTypes;
    public String contentId;
    public String chattergroupSiteId;

    // An attached file
    public boolean isImage;
    public String provider;
    public String thumbnail;
    public String title;
    public String type;
    public String url;
    public String context;
    public String rootDirectory;

    /** The site a post was made in or that it created. */
    public static class Site {
        public String id;
        public String siteId;
        public String name;

        public String getSiteId() {
            return siteId;
        }
    }

    /** The content (page, event, album...) a post was made on. */
    public static class PostedOn {
        public String id;
        public String title;
        public String type;
        public String url;
        public Site site;
        public FeedEventDateModel eventStandardDate;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setEventStandardDate(FeedEventDateModel eventStandardDate) {
            this.eventStandardDate = eventStandardDate;
        }
    }

    /** The content a post shares: its kind, title, author, site and image. */
    public static class Link {
        public String id;
        public String type;
        public String title;
        public String url;
        public String createdAt;
        public String startsAt;
        public String imgTHUMB720BY480URL;
        public boolean isFromPromoteModal;
        public AuthoredBy authoredBy;
        public Site site;
    }

    /** The latest replies of a post and how many it has in all. */
    public static class RecentComments {
        public int total;
        public ArrayList<FeedContent> listOfRecentComments;
        public int nextPageToken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getLikeId() {
        return likeId;
    }

    public AuthoredBy getAuthoredBy() {
        return authoredBy;
    }

    public PostedOn getPostedOn() {
        return postedOn;
    }

    public Link getLink() {
        return link;
    }

    public RecentComments getRecentComments() {
        return recentComments;
    }

    public ContentItem getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(ContentItem externalLink) {
        this.externalLink = externalLink;
    }

    public void setExternalLinkUniqueId(String externalLinkUniqueId) {
        this.externalLinkUniqueId = externalLinkUniqueId;
    }

    public List<FeedItem> getListOfPost() {
        return listOfPost;
    }

    public void setStandardizedEvent(FeedEventDateModel standardizedEvent) {
        this.standardizedEvent = standardizedEvent;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLikeUnlikeApiCallExecuting() {
        return isLikeUnlikeApiCallExecuting;
    }

    public void setLikeUnlikeApiCallExecuting(boolean executing) {
        this.isLikeUnlikeApiCallExecuting = executing;
    }
}
