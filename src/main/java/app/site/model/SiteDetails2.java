/*
 * Mutable Gson model of one site for the dashboard and about screens. It holds the site's
 * identity, image, category and counts, the follower, member and manager lists as untyped objects,
 * and the user's relation flags. Gson fills the private fields through their @SerializedName keys.
 * Every field carries @Expose, so a Gson built to require that annotation maps the same fields.
 * Each relation flag is a Boolean wrapper whose boolean getter folds null into false, except the
 * content-manager flag. Several flags also have a second setter that takes a primitive boolean.
 */
package app.site.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.site.SiteResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A site's details as its dashboard and about screens keep them: the user's follow and
 * membership flags, the counts and the first followers and members (people items).
 */
public class SiteDetails2 {
    @SerializedName("siteId") @Expose private String siteId;
    @SerializedName("name") @Expose private String name;
    @SerializedName("title") @Expose private String title;
    @SerializedName("description") @Expose private String description;
    @SerializedName("img") @Expose private String img;
    @SerializedName("landingPage") @Expose private String landingPage;
    @SerializedName("access") @Expose private String access;
    @SerializedName("category") @Expose private SiteResponse.SiteCategory category;
    /**
     * The JSON key memberCount lands in the field members, which getMembers reads.
     */
    @SerializedName("memberCount") @Expose private int members;
    @SerializedName("followerCount") @Expose private int followerCount;
    /**
     * The empty lists stand when the key is absent, but a JSON null in the answer replaces them
     * with null, so the getters may still return null.
     */
    @SerializedName("followers") @Expose private List<Object> followerList = new ArrayList<>();
    @SerializedName("members") @Expose private List<Object> memberList = new ArrayList<>();
    @SerializedName("isMember") @Expose private Boolean isMember;
    @SerializedName("isFollower") @Expose private Boolean isFollower;
    @SerializedName("isOwner") @Expose private Boolean isOwner;
    @SerializedName("isManager") @Expose private Boolean isManager;
    /**
     * isMandatory and isInMandatorySubscription are separate keys with separate getters.
     */
    @SerializedName("isMandatory") @Expose private Boolean isMandatory;
    @SerializedName("isInMandatorySubscription") @Expose private Boolean isInMandatorySubscription;
    @SerializedName("isFeatured") @Expose private Boolean isFeatured;
    @SerializedName("isAccessRequested") @Expose private Boolean isAccessRequested;
    @SerializedName("chatterGroupId") @Expose private String chatterGroupId;
    @SerializedName("canUploadAllFileTypes") @Expose private Boolean canUploadAllFileTypes;
    /**
     * getIsFavorited, further down, reads this; a missing key means not favourited.
     */
    @SerializedName("isFavorited") @Expose private Boolean isFavorited;

    /** The site's group in the feed, which posts in the site go to. */
    public String getChatterGroupId() { return chatterGroupId; }
    public void setChatterGroupId(String chatterGroupId) { this.chatterGroupId = chatterGroupId; }

    /** True when posts in the site may attach files of any type, not only the usual ones. */
    public Boolean getCanUploadAllFileTypes() { return canUploadAllFileTypes; }
    public void setCanUploadAllFileTypes(Boolean canUploadAllFileTypes) { this.canUploadAllFileTypes = canUploadAllFileTypes; }
    /**
     * These fields are declared after the methods but mapped the same way, since Gson reads fields
     * regardless of their position.
     */
    @SerializedName("isContentManager") @Expose private Boolean isContentManager;
    @SerializedName("imgTHUMB720BY480URL") @Expose private String imgTHUMB720BY480URL;
    @SerializedName("managerList") @Expose private List<Object> managerList = new ArrayList<>();

    public String getSiteId() { return siteId; }
    public void setSiteId(String siteId) { this.siteId = siteId; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }

    public String getLandingPage() { return landingPage; }
    public void setLandingPage(String landingPage) { this.landingPage = landingPage; }

    public String getAccess() { return access; }
    public void setAccess(String access) { this.access = access; }

    public SiteResponse.SiteCategory getCategory() { return category; }
    public void setCategory(SiteResponse.SiteCategory category) { this.category = category; }

    /** The member count. */
    public int getMembers() { return members; }
    public void setMembers(int members) { this.members = members; }

    public int getFollowerCount() { return followerCount; }
    public void setFollowerCount(int followerCount) { this.followerCount = followerCount; }

    public List<Object> getFollowerList() { return followerList; }
    /**
     * The setters store the caller's list itself and the getters return the live list, so a change
     * made through either side shows in both.
     */
    public void setFollowerList(List<Object> followerList) { this.followerList = followerList; }

    public List<Object> getMemberList() { return memberList; }
    public void setMemberList(List<Object> memberList) { this.memberList = memberList; }

    /** Whether the user marked the site a favourite. */
    public boolean getIsFavorited() { return Boolean.TRUE.equals(isFavorited); }
    /**
     * A null stored here reads back as false from getIsFavorited.
     */
    public void setIsFavorited(Boolean isFavorited) { this.isFavorited = isFavorited; }
    public boolean getIsMember() { return Boolean.TRUE.equals(isMember); }
    public void setIsMember(Boolean isMember) { this.isMember = isMember; }
    /**
     * setIsMember and setMember write the same field; this one cannot store null.
     */
    public void setMember(boolean member) { this.isMember = member; }

    /** Following, under the name the follow buttons use. */
    public boolean getFollower() { return Boolean.TRUE.equals(isFollower); }
    /**
     * Same field and same answer as getFollower.
     */
    public boolean getIsFollower() { return Boolean.TRUE.equals(isFollower); }
    /**
     * setFollower and setFollowing both write isFollower; only this one accepts null, which the
     * getters read as false.
     */
    public void setFollower(Boolean follower) { this.isFollower = follower; }
    public void setFollowing(boolean following) { this.isFollower = following; }

    public boolean getIsOwner() { return Boolean.TRUE.equals(isOwner); }
    public void setIsOwner(Boolean isOwner) { this.isOwner = isOwner; }

    public boolean getIsManager() { return Boolean.TRUE.equals(isManager); }
    public void setIsManager(Boolean isManager) { this.isManager = isManager; }
    /**
     * setManager is the primitive twin of setIsManager.
     */
    public void setManager(boolean manager) { this.isManager = manager; }

    public boolean getIsMandatory() { return Boolean.TRUE.equals(isMandatory); }
    public void setIsMandatory(Boolean isMandatory) { this.isMandatory = isMandatory; }

    /**
     * The getter name drops the "is" prefix, but it reads isInMandatorySubscription.
     */
    public boolean getInMandatorySubscription() { return Boolean.TRUE.equals(isInMandatorySubscription); }
    public void setInMandatorySubscription(Boolean inMandatorySubscription) { this.isInMandatorySubscription = inMandatorySubscription; }

    public boolean getIsFeatured() { return Boolean.TRUE.equals(isFeatured); }
    public void setIsFeatured(Boolean isFeatured) { this.isFeatured = isFeatured; }

    public boolean getIsAccessRequested() { return Boolean.TRUE.equals(isAccessRequested); }
    public void setIsAccessRequested(Boolean isAccessRequested) { this.isAccessRequested = isAccessRequested; }
    /**
     * setMembershipRequested writes the same isAccessRequested field as setIsAccessRequested.
     */
    public void setMembershipRequested(boolean requested) { this.isAccessRequested = requested; }

    /**
     * Unlike the other flags, this getter returns the wrapper, so a missing key comes back as
     * null.
     */
    public Boolean getIsContentManager() { return isContentManager; }
    public String getImgTHUMB720BY480URL() { return imgTHUMB720BY480URL; }
    /**
     * These three fields have getters but no setters, and the manager list comes back as the live
     * list.
     */
    public List<Object> getManagerList() { return managerList; }
}
