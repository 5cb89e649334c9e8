package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;

import java.io.Serializable;
import java.util.ArrayList;

import events.EventDateModel;

/**
 * A content item (page, blog, album or event) as the type-2 detail screens read it from the
 * content detail call; field names follow the back end's JSON. [eventDetailDateModel] is not sent:
 * the detail view model builds it for events with a time zone.
 */
public class EventLocationResult implements Serializable {
    public String id;
    public String contentId;
    public String type;
    public String status;
    public String title;
    public String body;
    public String excerpt;
    public app.content.ContentItem.ImageFile imgLandscapeFile;
    public String imgCaption;
    public String publishAt;
    public String modifiedAt;
    public String readAt;
    public String lastModifiedDateTimeStamp;
    public boolean isMustRead;
    public boolean hasRead;
    public boolean openToSubmissions;
    public int likeCount;
    public boolean isLiked;
    public boolean isFavorited;
    public boolean feedEnabled;
    public int postCount;
    public String language;
    /** The content's version, which its translations are asked for. */
    public int versionId;
    /** The page's category key (its sub-type), as content analytics report it. */
    public String contentSubType;
    public Site site;
    public AuthoredBy authoredBy;
    public Category category;
    public MustReadDetails mustReadDetails;
    public ArrayList<AttachedFile> listOfFiles;
    /** An album's photos and videos, as its grid and viewer read them. */
    public ArrayList<com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem> listOfMedia;
    public ArrayList<InlineImage> listOfInlineImages;
    public ArrayList<InlineVideo> listOfInlineVideos;
    public ArrayList<Topic> listOfTopics;

    // Events
    public String startsAt;
    public String endsAt;
    @SerializedName(value = "allDay", alternate = {"isAllDay"})
    public boolean allDay;
    public String timezoneIso;
    public String timezoneName;
    public int timezoneOffset;
    public String location;
    public String mapUrl;
    public ArrayList<String> directions;
    public boolean hasRsvp;
    public Rsvp rsvp;
    public ArrayList<ListOfOrganizer> listOfOrganizers;
    public transient EventDateModel eventDetailDateModel;

    public String getMapUrl() {
        return mapUrl;
    }

    /** The site the content belongs to, and the reader's standing in it. */
    public static class Site implements Serializable {
        public String id;
        public String siteId;
        public String name;
        public String access;
        public String chatterGroupId;
        public boolean isMember;
        public boolean isFollower;
        public boolean canUploadAllFileTypes;
    }

    public static class Category implements Serializable {
        public String categoryId;
        public String name;
    }

    /** Who marked the content must-read, when, for which audience, with what message. */
    public static class MustReadDetails implements Serializable {
        public String audience;
        public String createdAt;
        public String message;
        public AuthoredBy createdBy;
    }

    public static class Topic implements Serializable {
        public String id;
        public String name;
    }
}
