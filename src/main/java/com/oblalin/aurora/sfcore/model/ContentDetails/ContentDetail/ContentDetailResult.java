package com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.Rsvp;

import java.util.ArrayList;

import app.calendar.model.EventDetailDateModel;

/**
 * A content item (page, blog, album or event) as the type-1 detail screens read it from the
 * content detail call; field names follow the back end's JSON. [eventDetailDateModel] is not sent:
 * the detail view model builds it for events with a time zone.
 */
public class ContentDetailResult {
    public String id;
    public String contentId;
    public String type;
    /** The page's category key (its sub-type), as content analytics report it. */
    public String contentSubType;
    public String title;
    public String body;
    public String excerpt;
    public String language;
    public String lastModifiedDateTimeStamp;
    public String status;
    public String imgLandscape;
    public boolean isMustRead;
    public boolean hasRead;
    public int likeCount;
    public boolean isLiked;
    public boolean isFavorited;
    public boolean feedEnabled;
    public boolean isQuestionAnswerEnabled;
    public int postCount;
    public int questionCount;
    public Site site;
    public AuthoredBy authoredBy;
    public MustReadDetails mustReadDetails;
    public ArrayList<ContentFile> listOfFiles;
    public ArrayList<ContentDetailItem> listOfMedia;
    /** When the content was published, its link and its site's id. */
    public String publishAt;
    public String url;
    public String siteId;
    /** The content's landscape picture (its thumbnails). */
    public ContentMedia imgLandscapeFile;

    // Events
    public String startsAt;
    public String endsAt;
    @SerializedName(value = "allDay", alternate = {"isAllDay"})
    public boolean allDay;
    public String timezoneIso;
    public int timezoneOffset;
    public String location;
    public String mapUrl;
    public ArrayList<String> directions;
    public Rsvp rsvp;
    public ArrayList<Organizer> listOfOrganizers;
    public transient EventDetailDateModel eventDetailDateModel;

    public String getId() {
        return id;
    }

    public String getContentId() {
        return contentId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLastModifiedDateTimeStamp() {
        return lastModifiedDateTimeStamp;
    }

    public boolean getFeedEnabled() {
        return feedEnabled;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public Site getSite() {
        return site;
    }

    public AuthoredBy getAuthoredBy() {
        return authoredBy;
    }

    public MustReadDetails getMustReadDetails() {
        return mustReadDetails;
    }

    public ArrayList<ContentFile> getListOfFiles() {
        return listOfFiles;
    }

    public ArrayList<ContentDetailItem> getListOfMedia() {
        return listOfMedia;
    }

    /** The site the content belongs to. */
    public static class Site {
        public String id;
        public String siteId;
        public String name;
        public String access;
        public String chatterGroupId;
        public boolean isPrivate;
        public boolean isBroadcast;
        public boolean canUploadAllFileTypes;

        public String getSiteId() {
            return siteId;
        }

        public String getName() {
            return name;
        }

        public String getAccess() {
            return access;
        }

        public String getChatterGroupId() {
            return chatterGroupId;
        }

        public boolean getCanUploadAllFileTypes() {
            return canUploadAllFileTypes;
        }
    }

    /** Who marked the content must-read. */
    public static class MustReadDetails {
        public AuthoredBy createdBy;

        public AuthoredBy getCreatedBy() {
            return createdBy;
        }
    }
}
