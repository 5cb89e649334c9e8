/*
 * Holds one topic entry for Gson: two identifiers, name, feed and item addresses, author, edit,
 * delete and follow flags, and a count.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;

public final class TopicItem {

    @Expose
    @SerializedName("authoredBy")
    private AuthoredBy authoredBy;
    /**
     * Boxed Boolean, so a missing key leaves it null and unboxing it in a condition throws
     * NullPointerException; canEdit and isFollowing behave the same way.
     */
    @Expose
    @SerializedName("canDelete")
    private Boolean canDelete;
    @Expose
    @SerializedName("canEdit")
    private Boolean canEdit;
    @Expose
    @SerializedName("feedUrl")
    private String feedUrl;
    /**
     * id and topic_id are mapped from separate keys; nothing in this class links or checks the
     * two.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isFollowing")
    private Boolean isFollowing;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Integer rather than int, so an absent count is null rather than 0.
     */
    @Expose
    @SerializedName("talkingAboutCount")
    private Integer talkingAboutCount;
    @Expose
    @SerializedName("topic_id")
    private String topic_id;
    @Expose
    @SerializedName("url")
    private String url;

    public AuthoredBy getAuthoredBy() {
        return authoredBy;
    }

    /**
     * Returns the stored value with no default, so null passes straight through.
     */
    public Boolean getCanDelete() {
        return canDelete;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsFollowing() {
        return isFollowing;
    }

    public String getName() {
        return name;
    }

    public Integer getTalkingAboutCount() {
        return talkingAboutCount;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthoredBy(AuthoredBy authoredBy) {
        this.authoredBy = authoredBy;
    }

    public void setCanDelete(Boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * By default Gson leaves null fields out when writing JSON, so setting null here drops the key
     * from output.
     */
    public void setIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTalkingAboutCount(Integer talkingAboutCount) {
        this.talkingAboutCount = talkingAboutCount;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
