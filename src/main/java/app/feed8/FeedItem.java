/*
 * Gson model for one feed entry: each private field is bound to the JSON key named in its
 * SerializedName, and the getters and setters only read and write those fields without checks or
 * conversion. Strings stay null and booleans false when a key is missing, and the timestamp fields
 * keep the server's text unparsed.
 */
package app.feed8;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit no-argument constructor and then sets the fields by
 * reflection, so none of the setters run during parsing.
 */
public final class FeedItem {

    /**
     * Expose matters only when the Gson instance excludes fields that lack it; in that setup a new
     * field without Expose is skipped both when reading and when writing JSON.
     */
    @SerializedName("authorId")
    @Expose
    private String authorId;
    @SerializedName("authorName")
    @Expose
    private String authorName;

    @SerializedName("categoryId")
    @Expose
    private String categoryId;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    /**
     * Kept apart from contentId; the two keys arrive as distinct values and nothing in this class
     * links one to the other.
     */
    @SerializedName("contentDocumentId")
    @Expose
    private String contentDocumentId;

    @SerializedName("contentId")
    @Expose
    private String contentId;

    /**
     * createdAt, modifiedAt and publishAt hold the raw timestamp strings exactly as received, so
     * any parsing or comparison is left to callers.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("excerpt")
    @Expose
    private String excerpt;

    /**
     * Primitive booleans: a missing key or a JSON null leaves false, so an absent value and an
     * explicit false look the same here.
     */
    @SerializedName("hasRead")
    @Expose
    private boolean hasRead;

    @SerializedName("hasSeen")
    @Expose
    private boolean hasSeen;

    /**
     * imgLandscape and imgUrl are separate image addresses; neither getter falls back to the other
     * when one is null.
     */
    @SerializedName("imgLandscape")
    @Expose
    private String imgLandscape;

    @SerializedName("imgUrl")
    @Expose
    private String imgUrl;


    @SerializedName("isActivatedByFeature")
    @Expose
    private boolean isActivatedByFeature;

    /**
     * The deleted flag is only stored; nothing in this class removes such entries from any list.
     */
    @SerializedName("isDeleted")
    @Expose
    private boolean isDeleted;

    /**
     * Can be changed locally through setIsFavorited without touching any other field.
     */
    @SerializedName("isFavorited")
    @Expose
    private boolean isFavorited;

    @SerializedName("isMustRead")
    @Expose
    private boolean isMustRead;


    @SerializedName("isShowInSimpplrEnabled")
    @Expose
    private boolean isShowInSimpplrEnabled;

    @SerializedName("modifiedAt")
    @Expose
    private String modifiedAt;

    @SerializedName("publishAt")
    @Expose
    private String publishAt;

    @SerializedName("publishTo")
    @Expose
    private String publishTo;

    @SerializedName("siteId")
    @Expose
    private String siteId;


    /**
     * status and type are free strings with no enum check, so unexpected server values pass
     * through unchanged.
     */
    @SerializedName("status")
    @Expose
    private String status;


    @SerializedName("title")
    @Expose
    private String title;


    @SerializedName("type")
    @Expose
    private String type;


    /**
     * Each getter returns the stored reference or value as is; a null is never replaced with a
     * default.
     */
    public String getAuthorId() {
        return authorId;
    }


    public String getAuthorName() {
        return authorName;
    }


    public String getCategoryId() {
        return categoryId;
    }


    public String getCategoryName() {
        return categoryName;
    }


    public String getContentDocumentId() {
        return contentDocumentId;
    }


    public String getContentId() {
        return contentId;
    }


    public String getCreatedAt() {
        return createdAt;
    }


    public String getExcerpt() {
        return excerpt;
    }


    public boolean getHasRead() {
        return hasRead;
    }


    public boolean isHasSeen() {
        return hasSeen;
    }


    public String getImgLandscape() {
        return imgLandscape;
    }


    public String getImgUrl() {
        return imgUrl;
    }


    public boolean getIsActivatedByFeature() {
        return isActivatedByFeature;
    }


    public boolean getIsDeleted() {
        return isDeleted;
    }


    public boolean getIsFavorited() {
        return isFavorited;
    }


    public boolean getIsMustRead() {
        return isMustRead;
    }


    public boolean getIsShowInSimpplrEnabled() {
        return isShowInSimpplrEnabled;
    }


    public String getModifiedAt() {
        return modifiedAt;
    }


    public String getPublishAt() {
        return publishAt;
    }


    public String getPublishTo() {
        return publishTo;
    }


    public String getSiteId() {
        return siteId;
    }


    public String getStatus() {
        return status;
    }


    public String getTitle() {
        return title;
    }


    public String getType() {
        return type;
    }


    /**
     * Setters assign without validation, so a null passed in is stored and later returned by the
     * matching getter.
     */
    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }


    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }


    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }


    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    public void setContentDocumentId(String contentDocumentId) {
        this.contentDocumentId = contentDocumentId;
    }


    public void setContentId(String contentId) {
        this.contentId = contentId;
    }


    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }


    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }


    public void setHasSeen(boolean hasSeen) {
        this.hasSeen = hasSeen;
    }


    public void setImgLandscape(String imgLandscape) {
        this.imgLandscape = imgLandscape;
    }


    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public void setIsActivatedByFeature(boolean isActivatedByFeature) {
        this.isActivatedByFeature = isActivatedByFeature;
    }


    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }


    public void setIsFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }


    public void setIsMustRead(boolean isMustRead) {
        this.isMustRead = isMustRead;
    }


    public void setIsShowInSimpplrEnabled(boolean isShowInSimpplrEnabled) {
        this.isShowInSimpplrEnabled = isShowInSimpplrEnabled;
    }


    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }


    public void setPublishAt(String publishAt) {
        this.publishAt = publishAt;
    }


    public void setPublishTo(String publishTo) {
        this.publishTo = publishTo;
    }


    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }


    public void setStatus(String status) {
        this.status = status;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setType(String type) {
        this.type = type;
    }


}
