/*
 * Holds the content a type-1 post was made on, together with its site and, for events, the start,
 * end and time-zone values. Every field has only a getter except eventStandardDate, so that field
 * is the one value code can change after the object is built. Site is a nested holder of the same
 * kind, read through its own getters.
 */
package content;

import app.calendar.model.EventDetailDateModel;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;

/**
 * The content (page, event, album, blog post) a type-1 post was made on, with its site and, for
 * an event, its dates and time zone.
 */
public class Content2 {
    private String id;
    private String title;
    private String type;
    private String url;
    private String siteId;
    private Site site;
    private AuthoredBy authoredBy;
    private String createdAt;
    private String imgUrl;
    private String imgTHUMB720BY480URL;
    /**
     * Its getter is isQuestionAnswerEnabled, while the other "is" flags use getIs... getters, so
     * renaming any of these fields changes a getter that callers use.
     */
    private boolean questionAnswerEnabled;
    /**
     * Both counts are 0 when they were never filled.
     */
    private int questionCount;
    private int postCount;
    /**
     * startsAt and endsAt are kept as raw strings and are null when absent; the class does no date
     * parsing.
     */
    private String startsAt;
    private String endsAt;
    private boolean isAllDay;
    private boolean isMultiDay;
    private String timezoneName;
    private String timezoneIso;
    /**
     * This is a primitive int, so an offset that was never filled and a real zero offset both read
     * as 0.
     */
    private int timezoneOffset;
    private EventDetailDateModel eventStandardDate;

    /** The site a content belongs to, with the user's role in it. */
    public static class Site {
        private String id;
        private String name;
        private String chatterGroupId;
        private String imgContentDocumentId;
        private boolean isBroadcast;
        private boolean isOwner;
        private boolean isManager;
        /**
         * This is a boxed Boolean, so null means unknown and differs from false; callers that
         * unbox it must check for null first.
         */
        private Boolean canUploadAllFileTypes;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getChatterGroupId() { return chatterGroupId; }
        public String getImgContentDocumentId() { return imgContentDocumentId; }
        public boolean getIsBroadcast() { return isBroadcast; }
        public boolean getIsOwner() { return isOwner; }
        public boolean getIsManager() { return isManager; }
        public Boolean getCanUploadAllFileTypes() { return canUploadAllFileTypes; }
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getUrl() { return url; }
    public String getSiteId() { return siteId; }
    public Site getSite() { return site; }
    public AuthoredBy getAuthoredBy() { return authoredBy; }
    public String getCreatedAt() { return createdAt; }
    public String getImgUrl() { return imgUrl; }
    public String getImgTHUMB720BY480URL() { return imgTHUMB720BY480URL; }
    public boolean isQuestionAnswerEnabled() { return questionAnswerEnabled; }
    public int getQuestionCount() { return questionCount; }
    public int getPostCount() { return postCount; }
    public String getStartsAt() { return startsAt; }
    public String getEndsAt() { return endsAt; }
    public boolean getIsAllDay() { return isAllDay; }
    public boolean getIsMultiDay() { return isMultiDay; }
    public String getTimezoneName() { return timezoneName; }
    public String getTimezoneIso() { return timezoneIso; }
    public int getTimezoneOffset() { return timezoneOffset; }
    public EventDetailDateModel getEventStandardDate() { return eventStandardDate; }
    /**
     * This is the only setter, so an event's standard date can be attached after the rest of the
     * content is loaded.
     */
    public void setEventStandardDate(EventDetailDateModel eventStandardDate) { this.eventStandardDate = eventStandardDate; }
}
