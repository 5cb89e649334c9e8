/*
 * Holds one content as Gson reads it from JSON, with nested types for its landscape image sizes,
 * must-read audience and site. Each field is filled from the key in its annotation, and the
 * accessors read and write the fields as they are, with no checks or conversion. Primitive flags
 * read as false when their key is missing, while boxed and object fields stay null. The event's
 * worked-out dates live in a transient field that Gson by default neither fills nor writes.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

import app.calendar.model.EventDetailDateModel;

/**
 * A content (page, event, album, blog post) as listings and feeds show it: what it is, who wrote it,
 * its dates, images and site, and whether the user has read it. standardizedEvent holds an event's
 * dates in the user's time zone once worked out.
 */
public class ContentItem {
    /**
     * id and contentId come from separate keys, and nothing here ties one to the other; either may
     * be null.
     */
    @SerializedName("id") private String id;
    @SerializedName("contentId") private String contentId;
    @SerializedName("title") private String title;
    @SerializedName("type") private String type;
    @SerializedName("excerpt") private String excerpt;
    @SerializedName("authorName") private String authorName;
    /**
     * All dates are kept as the server's strings; nothing here parses them.
     */
    @SerializedName("publishAt") private String publishAt;
    @SerializedName("modifiedAt") private String modifiedAt;
    @SerializedName("startsAt") private String startsAt;
    @SerializedName("endsAt") private String endsAt;
    /**
     * The time zone arrives in three forms, each read from its own key with no check that they
     * agree.
     */
    @SerializedName("timezoneName") private String timezoneName;
    @SerializedName("timezoneIso") private String timezoneIso;
    /**
     * This field is boxed, so a missing offset is null rather than zero.
     */
    @SerializedName("timezoneOffset") private Long timezoneOffset;
    /**
     * This field is primitive, so a missing key leaves it false, which cannot be told apart from
     * an explicit false.
     */
    @SerializedName("isAllDay") private boolean isAllDay;
    @SerializedName("isMultiDay") private boolean isMultiDay;
    /**
     * Six image keys are read independently. None is derived from another here, so any of them may
     * be null while the others are set.
     */
    @SerializedName("img") private String img;
    @SerializedName("imgUrl") private String imgUrl;
    @SerializedName("thumbUrl") private String thumbUrl;
    @SerializedName("imgLandscape") private String imgLandscape;
    @SerializedName("imgLandscapeUrl") private String imgLandscapeUrl;
    @SerializedName("imgLandscapeFile") private ImageFile imgLandscapeFile;
    /**
     * hasRead, hasSeen and isContentRead are separate flags; setting one does not change the
     * others.
     */
    @SerializedName("hasRead") private boolean hasRead;
    @SerializedName("hasSeen") private boolean hasSeen;
    @SerializedName("isContentRead") private boolean isContentRead;
    @SerializedName("isMustRead") private boolean isMustRead;
    /**
     * This is null when the key is absent, even for a must-read item, because isMustRead and this
     * object come from separate keys.
     */
    @SerializedName("isFavorited") private boolean isFavorited;
    @SerializedName("mustReadDetails") private MustReadDetails mustReadDetails;
    @SerializedName("siteImgContentDocumentId") private String siteImgContentDocumentId;
    @SerializedName("site") private Site site;
    /**
     * Gson by default skips transient fields in both directions. So this is null after parsing
     * until setStandardizedEvent is called, and it is dropped when the item is written out as
     * JSON.
     */
    private transient EventDetailDateModel standardizedEvent;

    /**
     * Gson reads and writes the fields directly. Renaming an accessor therefore has no effect on
     * parsing, while changing a field's annotation does.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getContentId() { return contentId; }
    public boolean isFavorited() { return isFavorited; }
    public void setIsFavorited(boolean isFavorited) { this.isFavorited = isFavorited; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getExcerpt() { return excerpt; }
    public void setExcerpt(String excerpt) { this.excerpt = excerpt; }
    public String getAuthorName() { return authorName; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }
    public String getPublishAt() { return publishAt; }
    public void setPublishAt(String publishAt) { this.publishAt = publishAt; }
    public String getModifiedAt() { return modifiedAt; }
    public void setModifiedAt(String modifiedAt) { this.modifiedAt = modifiedAt; }
    public String getStartsAt() { return startsAt; }
    public void setStartsAt(String startsAt) { this.startsAt = startsAt; }
    public String getEndsAt() { return endsAt; }
    public void setEndsAt(String endsAt) { this.endsAt = endsAt; }
    public String getTimezoneName() { return timezoneName; }
    public void setTimezoneName(String timezoneName) { this.timezoneName = timezoneName; }
    public String getTimezoneIso() { return timezoneIso; }
    public void setTimezoneIso(String timezoneIso) { this.timezoneIso = timezoneIso; }
    public Long getTimezoneOffset() { return timezoneOffset; }
    public void setTimezoneOffset(Long timezoneOffset) { this.timezoneOffset = timezoneOffset; }
    public boolean isAllDay() { return isAllDay; }
    public void setAllDay(boolean isAllDay) { this.isAllDay = isAllDay; }
    public boolean isMultiDay() { return isMultiDay; }
    public void setMultiDay(boolean isMultiDay) { this.isMultiDay = isMultiDay; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getThumbUrl() { return thumbUrl; }
    public void setThumbUrl(String thumbUrl) { this.thumbUrl = thumbUrl; }
    public String getImgLandscape() { return imgLandscape; }
    public void setImgLandscape(String imgLandscape) { this.imgLandscape = imgLandscape; }
    public String getImgLandscapeUrl() { return imgLandscapeUrl; }
    public void setImgLandscapeUrl(String imgLandscapeUrl) { this.imgLandscapeUrl = imgLandscapeUrl; }
    public ImageFile getImgLandscapeFile() { return imgLandscapeFile; }
    public void setImgLandscapeFile(ImageFile imgLandscapeFile) { this.imgLandscapeFile = imgLandscapeFile; }
    public boolean getHasRead() { return hasRead; }
    public void setHasRead(boolean hasRead) { this.hasRead = hasRead; }
    public boolean getHasSeen() { return hasSeen; }
    public void setHasSeen(boolean hasSeen) { this.hasSeen = hasSeen; }
    public boolean isContentRead() { return isContentRead; }
    public void setContentRead(boolean isContentRead) { this.isContentRead = isContentRead; }
    public boolean isMustRead() { return isMustRead; }
    public void setMustRead(boolean isMustRead) { this.isMustRead = isMustRead; }
    public MustReadDetails getMustReadDetails() { return mustReadDetails; }
    public void setMustReadDetails(MustReadDetails mustReadDetails) { this.mustReadDetails = mustReadDetails; }
    public String getSiteImgContentDocumentId() { return siteImgContentDocumentId; }
    public void setSiteImgContentDocumentId(String siteImgContentDocumentId) { this.siteImgContentDocumentId = siteImgContentDocumentId; }
    public Site getSite() { return site; }
    public void setSite(Site site) { this.site = site; }
    public EventDetailDateModel getStandardizedEvent() { return standardizedEvent; }
    public void setStandardizedEvent(EventDetailDateModel standardizedEvent) { this.standardizedEvent = standardizedEvent; }

    /** An image in its sizes. */
    public static class ImageFile {
        /**
         * Each size is a separate key; a missing size is null and is not filled from the others.
         */
        @SerializedName("imgFullURL") private String imgFullURL;
        @SerializedName("imgTHUMB720BY480URL") private String imgTHUMB720BY480URL;
        @SerializedName("imgTHUMB240BY180URL") private String imgTHUMB240BY180URL;

        public String getImgFullURL() { return imgFullURL; }
        public String getImgTHUMB720BY480URL() { return imgTHUMB720BY480URL; }
        public String getImgTHUMB240BY180URL() { return imgTHUMB240BY180URL; }
    }

    /** Who a must-read content is for. */
    public static class MustReadDetails {
        /**
         * Kept as the raw string the server sends.
         */
        @SerializedName("audience") private String audience;

        public String getAudience() { return audience; }
    }

    /** The site the content belongs to. */
    public static class Site {
        @SerializedName("siteId") private String siteId;
        @SerializedName("name") private String name;
        /**
         * The site's image is read here by document id, apart from siteImgContentDocumentId on the
         * content itself; nothing here keeps the two in sync.
         */
        @SerializedName("imgContentDocumentId") private String imgContentDocumentId;

        /**
         * getSiteId and getId return the same field. A key named id inside site is not read at
         * all, because Gson skips keys that have no matching field.
         */
        public String getSiteId() { return siteId; }
        /** The site id, as the related-content links read it. */
        public String getId() { return siteId; }
        public String getName() { return name; }
        public String getImgContentDocumentId() { return imgContentDocumentId; }
    }
}
