/*
 * Holds one site's details behind plain getters and setters, plus alias accessors that reach the
 * same fields under other names. The aliases share storage with the main accessors: getFollower
 * and setFollower use isFollower, setMembershipRequested writes isAccessRequested, isFavorite and
 * setFavorite use isFavorited, and getItemId and getId both return siteId. A change made through
 * either name therefore shows through the other at once, and the last write wins. Nothing here
 * checks or derives values; every field holds what was last set, or its default.
 */
package com.oblalin.aurora.commons.model.home;

import com.oblalin.aurora.commons.model.site.Category;
import com.oblalin.aurora.commons.model.site.ImgFile;

import java.util.Date;

/**
 * A site as the site lists, search and the recent-sites cache keep it. The follow, membership
 * and favourite flags change as the user acts on the site.
 */
public class Latest {
    /**
     * Key of the site; getItemId and getId return it as well, so list code and favourite toggles
     * all see this one id.
     */
    private String siteId;
    private String name;
    private String img;
    private String imgUrl;
    private ImgFile imgFile;
    private Category category;
    private String categoryId;
    private String categoryName;
    /**
     * The counts are primitive ints, so they read 0 when never set, unlike the Boolean flags
     * below, which stay null.
     */
    private int memberCount;
    private int followerCount;
    private String access;
    private String itemType;
    private String contentDocumentId;
    private String chatterGroupId;
    private Date date;
    /**
     * Each flag is a boxed Boolean that starts as null, meaning unknown; unboxing a null getter
     * result into a boolean throws NullPointerException, whereas isFavorite turns null into false.
     */
    private Boolean isFeatured;
    private Boolean isInMandatorySubscription;
    private Boolean isMandatory;
    private Boolean isOwner;
    private Boolean isManager;
    private Boolean isContentManager;
    private Boolean isMember;
    /**
     * Written by both setIsFollower and setFollower.
     */
    private Boolean isFollower;
    /**
     * Written by both setIsAccessRequested and setMembershipRequested.
     */
    private Boolean isAccessRequested;
    /**
     * Read by getIsFavorited as a Boolean that may be null, and by isFavorite as a plain boolean.
     */
    private Boolean isFavorited;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public ImgFile getImgFile() {
        return imgFile;
    }

    public void setImgFile(ImgFile imgFile) {
        this.imgFile = imgFile;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getContentDocumentId() {
        return contentDocumentId;
    }

    public void setContentDocumentId(String contentDocumentId) {
        this.contentDocumentId = contentDocumentId;
    }

    public String getChatterGroupId() {
        return chatterGroupId;
    }

    public void setChatterGroupId(String chatterGroupId) {
        this.chatterGroupId = chatterGroupId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Boolean getIsInMandatorySubscription() {
        return isInMandatorySubscription;
    }

    public void setIsInMandatorySubscription(Boolean isInMandatorySubscription) {
        this.isInMandatorySubscription = isInMandatorySubscription;
    }

    public Boolean getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(Boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public Boolean getIsManager() {
        return isManager;
    }

    public void setIsManager(Boolean isManager) {
        this.isManager = isManager;
    }

    public Boolean getIsContentManager() {
        return isContentManager;
    }

    public void setIsContentManager(Boolean isContentManager) {
        this.isContentManager = isContentManager;
    }

    public Boolean getIsMember() {
        return isMember;
    }

    public void setIsMember(Boolean isMember) {
        this.isMember = isMember;
    }

    public Boolean getIsFollower() {
        return isFollower;
    }

    public void setIsFollower(Boolean isFollower) {
        this.isFollower = isFollower;
    }

    public Boolean getIsAccessRequested() {
        return isAccessRequested;
    }

    public void setIsAccessRequested(Boolean isAccessRequested) {
        this.isAccessRequested = isAccessRequested;
    }

    public Boolean getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(Boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    /** Following, under the name the follow buttons use. */
    public Boolean getFollower() {
        // Same field as getIsFollower, so this may return null too.
        return isFollower;
    }

    public void setFollower(Boolean follower) {
        // Same field setIsFollower writes; whichever setter runs last decides the value.
        this.isFollower = follower;
    }

    /** Membership asked for, under the name the join buttons use. */
    public void setMembershipRequested(Boolean requested) {
        // The class has no separate membership field, so this shows up in getIsAccessRequested.
        this.isAccessRequested = requested;
    }

    /** Favourite, under the name the favourite buttons use. */
    public boolean isFavorite() {
        // Boolean.TRUE.equals gives false for both null and FALSE, so an unset flag reads as not
        // favourite without any unboxing.
        return Boolean.TRUE.equals(isFavorited);
    }

    public void setFavorite(boolean favorite) {
        // The boolean is autoboxed, so after this call isFavorited is no longer null and
        // getIsFavorited returns TRUE or FALSE.
        this.isFavorited = favorite;
    }

    /** The site's id is the id of the list item. */
    public String getItemId() {
        // Same value as getSiteId, and null until setSiteId is called.
        return siteId;
    }

    /** The site's id, as the favourite toggles read it. */
    public String getId() {
        // Same value as getSiteId and getItemId.
        return siteId;
    }
}
