/*
 * Gson fills each field from the JSON key in its SerializedName, and the nested Site, Author,
 * ImageFile and AlbumImage classes map their sub-objects the same way. Dates stay as the server's
 * strings, with the time zone name, ISO code and offset kept beside them. Only campaignId, url,
 * defaultDescription, networks, oembed and standardizedEvent have setters, so every other field
 * keeps what was parsed.
 */
package campaign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.ShareNetworks;
import app.calendar.model.EventDetailDateModel;
import links.ExternalLink;

/**
 * An item of the type-1 home carousel: a content (page, event, album) or a social campaign, with
 * its site, author, dates and images. standardizedEvent holds an event's dates in the user's time
 * zone once the view model has worked them out.
 */
public class Campaign {
    /**
     * campaignId and id are separate keys, each null when its key is missing.
     */
    @SerializedName("campaignId") private String campaignId;
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("type") private String type;
    @SerializedName("status") private String status;
    @SerializedName("url") private String url;
    @SerializedName("excerpt") private String excerpt;
    @SerializedName("defaultDescription") private String defaultDescription;
    @SerializedName("thumbnailUrl") private String thumbnailUrl;
    @SerializedName("startsAt") private String startsAt;
    @SerializedName("endsAt") private String endsAt;
    @SerializedName("publishAt") private String publishAt;
    @SerializedName("modifiedAt") private String modifiedAt;
    @SerializedName("createdAt") private String createdAt;
    @SerializedName("timezoneName") private String timezoneName;
    @SerializedName("timezoneIso") private String timezoneIso;
    /**
     * A primitive, so a missing key leaves 0, which cannot be told apart from a real zero offset.
     */
    @SerializedName("timezoneOffset") private int timezoneOffset;
    /**
     * A missing isAllDay, isMultiDay or isActive key leaves the field false.
     */
    @SerializedName("isAllDay") private boolean isAllDay;
    @SerializedName("isMultiDay") private boolean isMultiDay;
    @SerializedName("isActive") private boolean isActive;
    /**
     * Object fields such as networks, site and authoredBy are null when their key is absent, so
     * callers check them before reading inside.
     */
    @SerializedName("networks") private ShareNetworks networks;
    @SerializedName("site") private Site site;
    @SerializedName("authoredBy") private Author authoredBy;
    @SerializedName("oembed") private ExternalLink oembed;
    @SerializedName("imgFile") private ImageFile imgFile;
    @SerializedName("imgLandscapeFile") private ImageFile imgLandscapeFile;
    /**
     * Null rather than empty when the key is missing.
     */
    @SerializedName("listOfTopAlbumImages") private List<AlbumImage> listOfTopAlbumImages;
    /**
     * transient: Gson neither reads nor writes it, so it is null after parsing until
     * setStandardizedEvent is called.
     */
    private transient EventDetailDateModel standardizedEvent;

    /**
     * Unlike id, campaignId can be replaced after parsing.
     */
    public String getCampaignId() { return campaignId; }
    public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getStatus() { return status; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getExcerpt() { return excerpt; }
    public String getDefaultDescription() { return defaultDescription; }
    public void setDefaultDescription(String defaultDescription) { this.defaultDescription = defaultDescription; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public String getStartsAt() { return startsAt; }
    public String getEndsAt() { return endsAt; }
    public String getPublishAt() { return publishAt; }
    public String getModifiedAt() { return modifiedAt; }
    public String getCreatedAt() { return createdAt; }
    public String getTimezoneName() { return timezoneName; }
    public String getTimezoneIso() { return timezoneIso; }
    public int getTimezoneOffset() { return timezoneOffset; }
    public boolean getIsAllDay() { return isAllDay; }
    public boolean getIsMultiDay() { return isMultiDay; }
    public boolean getIsActive() { return isActive; }
    public ShareNetworks getNetworks() { return networks; }
    public void setNetworks(ShareNetworks networks) { this.networks = networks; }
    public Site getSite() { return site; }
    public Author getAuthoredBy() { return authoredBy; }
    public ExternalLink getOembed() { return oembed; }
    public void setOembed(ExternalLink oembed) { this.oembed = oembed; }
    public ImageFile getImgFile() { return imgFile; }
    public ImageFile getImgLandscapeFile() { return imgLandscapeFile; }
    /**
     * Returns the parsed list itself, so changes made to it show in this item.
     */
    public List<AlbumImage> getListOfTopAlbumImages() { return listOfTopAlbumImages; }
    public EventDetailDateModel getStandardizedEvent() { return standardizedEvent; }
    /**
     * Stores the given model as it is; passing null clears it.
     */
    public void setStandardizedEvent(EventDetailDateModel standardizedEvent) { this.standardizedEvent = standardizedEvent; }

    /** The site the item belongs to. */
    public static class Site {
        /**
         * Read from the JSON key siteId, although the field and its getter are named id.
         */
        @SerializedName("siteId") private String id;
        @SerializedName("name") private String name;
        /**
         * False when the key is absent.
         */
        @SerializedName("isPrivate") private boolean isPrivate;

        public String getId() { return id; }
        public String getName() { return name; }
        public boolean getIsPrivate() { return isPrivate; }
    }

    /** Who wrote the item. */
    public static class Author {
        @SerializedName("userId") private String userId;
        @SerializedName("name") private String name;

        public String getUserId() { return userId; }
        public String getName() { return name; }
    }

    /** An image in its sizes. */
    public static class ImageFile {
        /**
         * Each URL is null when its key is absent; no fallback between sizes happens here.
         */
        @SerializedName("imgFullURL") private String imgFullURL;
        @SerializedName("imgTHUMB720BY480URL") private String imgTHUMB720BY480URL;

        public String getImgFullURL() { return imgFullURL; }
        public String getImgTHUMB720BY480URL() { return imgTHUMB720BY480URL; }
    }

    /** One of an album's top images; isVideo when it is a video. */
    public static class AlbumImage {
        @SerializedName("isVideo") private boolean isVideo;

        /**
         * Named isVideo, the usual getter of a primitive boolean, unlike the outer class's getIs
         * getters.
         */
        public boolean isVideo() { return isVideo; }
    }
}
