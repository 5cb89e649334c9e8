/*
 * Gson model of the site-detail answer: a top-level status and a Result holding the site, whose
 * category is a SiteCategory. Gson fills the private fields by reflection through their
 * @SerializedName keys. Only SiteCategory has setters. Flags are kept as Boolean wrappers, so an
 * absent key stays null. Three getters fold null into false; the rest pass the wrapper through, so
 * their callers must handle null.
 */
package app.site;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.site.ImgFile;

/** The answer of the site-detail request: a status and the site. */
public class SiteResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    /** A site's detail, with the current user's relation to it. */
    public static class Result {
        @SerializedName("siteId")
        private String siteId;
        @SerializedName("name")
        private String name;
        @SerializedName("access")
        private String access;
        @SerializedName("chatterGroupId")
        private String chatterGroupId;
        /**
         * Counts are primitives, so a missing key reads as 0 rather than null.
         */
        @SerializedName("memberCount")
        private int memberCount;
        @SerializedName("followerCount")
        private int followerCount;
        @SerializedName("category")
        private SiteCategory category;
        @SerializedName("imgFile")
        private ImgFile imgFile;
        @SerializedName("isBroadcast")
        private Boolean isBroadcast;
        @SerializedName("isOwner")
        private Boolean isOwner;
        @SerializedName("isManager")
        private Boolean isManager;
        @SerializedName("isContentManager")
        private Boolean isContentManager;
        @SerializedName("isMember")
        private Boolean isMember;
        @SerializedName("isFollower")
        private Boolean isFollower;
        @SerializedName("isFeatured")
        private Boolean isFeatured;
        @SerializedName("isInMandatorySubscription")
        private Boolean isInMandatorySubscription;

        public String getSiteId() { return siteId; }
        public String getName() { return name; }
        public String getAccess() { return access; }
        public String getChatterGroupId() { return chatterGroupId; }
        public int getMemberCount() { return memberCount; }
        public int getFollowerCount() { return followerCount; }
        public SiteCategory getCategory() { return category; }
        public ImgFile getImgFile() { return imgFile; }
        /**
         * Null and false both give false; hasSiteAccess relies on the owner and manager getters
         * below.
         */
        public boolean getIsBroadcast() { return Boolean.TRUE.equals(isBroadcast); }
        public boolean getIsOwner() { return Boolean.TRUE.equals(isOwner); }
        public boolean getIsManager() { return Boolean.TRUE.equals(isManager); }
        /**
         * From here on the getters return the wrapper itself, so a missing key comes back as null,
         * and unboxing it to a boolean would throw.
         */
        public Boolean getIsContentManager() { return isContentManager; }
        public Boolean getIsMember() { return isMember; }
        public Boolean getIsFollower() { return isFollower; }
        public Boolean getIsFeatured() { return isFeatured; }
        public Boolean getIsInMandatorySubscription() { return isInMandatorySubscription; }

        /** A public site is open to everyone; any other only to its members, owners and managers. */
        public boolean hasSiteAccess() {
            // Example: access "PUBLIC" passes whatever the flags. Access "private" with isMember
            // null and isOwner true also passes. A null access is compared without error and falls
            // through to the flags.
            return "public".equalsIgnoreCase(access) || Boolean.TRUE.equals(isMember)
                    || getIsOwner() || getIsManager();
        }
    }

    /** The category a site stands in. */
    public static class SiteCategory {
        /**
         * SiteDetails2 also keeps its category as this type; the setters let it be filled outside
         * Gson.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
        public void setId(String id) { this.id = id; }
        public void setName(String name) { this.name = name; }
    }
}
